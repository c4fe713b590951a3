/*
 * Declares the profile-editing view and presenter. The presenter uploads an avatar image and saves
 * nickname and email, and the view receives the avatar string, a save message or a failure
 * message.
 */
package com.wellebex.presenter;

import android.net.Uri;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;

import java.io.File;

public interface UserEditorsContract {
    interface UserEditorsView extends BaseView<UserEditorsPresent>{
        void UploadImageSuccess(String image, String msg);
        void RequstFailed(String msg);
        void SaveUserDataModify(String msg);
    }
    interface UserEditorsPresent extends BasePresenter{
        void RequestUploadImage(File file, Uri uri);
        void RequestModifyUserData(String nickname, String email);
    }
}
