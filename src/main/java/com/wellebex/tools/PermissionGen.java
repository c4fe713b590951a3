/*
 * Runs a permission request keyed by an integer code and reports the outcome by calling annotated
 * methods on the activity through reflection. The builder path is with, then addRequestCode and
 * permissions, then request; needPermission does the same work in one static call. When a request
 * goes out, the activity must forward its result to onRequestPermissionsResult for the callbacks
 * to fire.
 */
package com.wellebex.tools;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * 类描述：按请求码申请权限。全部已授予（或 6.0 以下）时调用注解 @PermissionSuccess(requestCode) 的方法，
 * 否则向系统申请；申请结果由页面的 onRequestPermissionsResult 转给 {@link #onRequestPermissionsResult}，
 * 全部允许调 @PermissionSuccess，否则调 @PermissionFail。
 */
public class PermissionGen {

    private Activity activity;
    private int requestCode;
    private String[] permissions;

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        needPermission(activity, requestCode, permissions);
    }

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        PermissionHelper helper = new PermissionHelper(activity);
        if (helper.checkPermissionAllGranted(permissions)) {
            invoke(activity, PermissionSuccess.class, requestCode);
        } else {
            helper.requestPermissionAllGranted(permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // 对话框被取消时 grantResults 为空，按拒绝处理
        boolean granted = grantResults.length > 0;
        // Any single denied entry turns the whole result into a failure.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invoke(activity, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    /**
     * 调用 activity 里带该注解且请求码相同的方法（可以是 private）
     */
    private static void invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
        // getDeclaredMethods covers only methods declared on the activity's own class, not
        // inherited ones. getAnnotation finds an annotation only if it is retained at runtime.
        for (Method method : activity.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            // A method with neither annotation gets code -1 but is skipped anyway by the null
            // check below.
            int code = annotation instanceof PermissionSuccess ? ((PermissionSuccess) annotation).requestCode()
                    : annotation instanceof PermissionFail ? ((PermissionFail) annotation).requestCode() : -1;
            // Every matching method is called with no arguments. If a method expects parameters or
            // throws, the exception is printed and the loop goes on.
            if (annotation != null && code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
