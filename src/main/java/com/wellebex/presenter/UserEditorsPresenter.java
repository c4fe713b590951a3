/*
 * Edits the user's profile in two ways. Avatar upload does not use NetExecutor: it builds a
 * multipart form with the stored token and the image file, calls the Retrofit server directly
 * through RxJava, and parses the reply in an Observer. Profile saving goes through NetExecutor
 * like the other presenters. It sends the new nickname and email together with gender, birthday,
 * address and bio read from shared preferences. Replies carry "error", "msg" and "data", with
 * "E00000" marking success.
 */
package com.wellebex.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.Retrofit.NetServer;
import com.wellebex.network.Retrofit.RetrofitWrapper;
import com.wellebex.packet.mine.ModifyUserDataPacket;
import com.wellebex.packet.mine.UploadAvatarPacket;
import com.wellebex.utils.HSSharedPreferencesUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLDecoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UserEditorsPresenter implements UserEditorsContract.UserEditorsPresent, NetResultCallBack {
    private UserEditorsContract.UserEditorsView mView;
    UploadAvatarPacket uploadAvatarPacket;
    ModifyUserDataPacket modifyUserDataPacket;
    String avatar = "";
    Context context;
    public UserEditorsPresenter(Context context,UserEditorsContract.UserEditorsView mView) {
        this.context = context;
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * A null file returns without sending a request or calling the view.
     */
    @Override
    public void RequestUploadImage(File file, Uri uri) {
        if(file != null){
            uploadAvatarPacket = new UploadAvatarPacket();
             //上传图片，服务端请求体要求类型为multipart/form-data
            RetrofitWrapper wrapper = new RetrofitWrapper(uploadAvatarPacket);
            NetServer mServer = wrapper.getServer();
            MultipartBody.Builder mbuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);//表单类型
            // The token is read from shared preferences rather than passed in, and it is sent as a
            // plain form field next to the image.
            String token = (String)HSSharedPreferencesUtils.getParam("token","");
            mbuilder.addFormDataPart("token" , token);
            String strname = getPicNameFromPath(Uri.fromFile(file).toString());
            RequestBody body = RequestBody.create(MediaType.parse("image/*"),file);
            mbuilder.addFormDataPart("headimgurl",strname,body);

            // subscribeOn runs the upload on an io thread. observeOn delivers onNext and onError
            // on the Android main thread, where the view callbacks run.
            mServer.uploadAvatar(mbuilder.build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        // On code E00000 the data object's "avatar" string and the decoded message
                        // go to UploadImageSuccess. Any other code goes to RequstFailed with the
                        // decoded message.
                        @Override
                        public void onNext(String value) {
                            String errMessage = "";
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                String error = jsonObject.getString("error");
                                String err = jsonObject.getString("msg");
                                if(err != null){
                                    errMessage = URLDecoder.decode(err,"utf-8");
                                }
                                    if(error != null && error.equals("E00000")){
                                        JSONObject obj = jsonObject.getJSONObject("data");
                                        if(obj != null){
                                            String avatar = obj.getString("avatar");
                                            mView.UploadImageSuccess(avatar,errMessage);
                                        }
                                    }else{
                                        mView.RequstFailed(errMessage);
                                    }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Network and HTTP errors reach the view as the Throwable's toString text,
                        // not as a decoded server message.
                        @Override
                        public void onError(Throwable e) {
                            mView.RequstFailed(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Only nickname and email come from the caller. The other profile fields are read from shared
     * preferences on each call, so whatever those keys hold at call time is what gets saved.
     */
    @Override
    public void RequestModifyUserData(String nickname, String email) {
        String token = (String) HSSharedPreferencesUtils.getParam("token","");
        String ngender = (String) HSSharedPreferencesUtils.getParam("gender","");
        String nbirthday = (String) HSSharedPreferencesUtils.getParam("birthday","");
        String naddress = (String) HSSharedPreferencesUtils.getParam("address","");
        String nbio = (String) HSSharedPreferencesUtils.getParam("bio","");
        modifyUserDataPacket = new ModifyUserDataPacket();
        modifyUserDataPacket.setInfoByParam("token",token);
        modifyUserDataPacket.setInfoByParam("nickname",nickname);
        modifyUserDataPacket.setInfoByParam("email",email);
        modifyUserDataPacket.setInfoByParam("gender",ngender);
        modifyUserDataPacket.setInfoByParam("birthday",nbirthday);
        modifyUserDataPacket.setInfoByParam("address",naddress);
        modifyUserDataPacket.setInfoByParam("bio",nbio);
        NetExecutor netExecutor = new NetExecutor(modifyUserDataPacket);
        netExecutor.registNotify(modifyUserDataPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) { }

    /**
     * Handles replies delivered through NetExecutor, and an empty body calls nothing. A success
     * whose actionId matches modifyUserDataPacket calls SaveUserDataModify with a fixed success
     * text instead of the server's msg. Parse exceptions report the decoded message, or an empty
     * one if decoding had not yet happened.
     */
    @Override
    public void onSuccess(String actonId, String data) {
        String errMessage = "";
        if(!TextUtils.isEmpty(data)){
            try {
                JSONObject jsonObject = new JSONObject(data);
                String error = jsonObject.getString("error");
                String msg = jsonObject.getString("msg");
                if(msg != null){
                    errMessage = URLDecoder.decode(msg,"utf-8");
                }
                if(error != null && error.equals("E00000")){
                    if(actonId != null && uploadAvatarPacket != null && actonId.equals(uploadAvatarPacket.PACKET_UUID)){
                        mView.UploadImageSuccess(avatar,errMessage);
                    }else if(actonId != null && modifyUserDataPacket != null && actonId.equals(modifyUserDataPacket.PACKET_UUID)){
                        mView.SaveUserDataModify("保存成功!");
                    }
                }else{
                    mView.RequstFailed(errMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mView.RequstFailed(errMessage);
            }
        }
    }
    @Override
    public void onFailed(String actionId, String msg) {
        mView.RequstFailed(msg);
    }
    @Override
    public void onReqToken(String actionId, String msg) { }

    /**
     * Turns backslashes into slashes, splits on "/", and returns the last segment. A path with no
     * separator gives one element and returns an empty string: "photo.jpg" yields "" while
     * "a/photo.jpg" yields "photo.jpg". split drops trailing empty strings, so "a/b/" yields "b".
     * A null path throws NullPointerException.
     */
    public static String getPicNameFromPath(String picturePath){
        String temp[] = picturePath.replaceAll("\\\\","/").split("/");
        String tempName = "";
        if(temp.length > 1){
            tempName = temp[temp.length - 1];
        }
        return tempName;
    }

}
