/*
 * Wraps android.util.Log so each message is tagged with the simple class name and line number of
 * the code that called d, i, w or e. Nothing is logged while debug is false.
 */
package com.wellebex.utils;

import android.util.Log;

import java.util.Locale;

/**
 * 描述：日志工具类
 */
public class HSLogUtils {

    public static boolean debug=true;//是否打印日志

    public static void d(Object obj){
        logger("d",obj);
    }

    public static void i(Object obj){
        logger("i",obj);
    }

    public static void w(Object obj){
        logger("w",obj);
    }

    public static void e(Object obj){
        logger("e",obj);
    }

    private static void logger(String type,Object obj){
        if (debug){
            // obj.toString() throws on a null argument, so every level method needs a non-null
            // object.
            String content=obj.toString();
            String tag=getTag(getCallerStackTraceElement());
            switch (type){
                case "d":
                    Log.d(tag,content);
                    break;
                case "i":
                    Log.i(tag,content);
                    break;
                case "w":
                    Log.w(tag,content);
                    break;
                case "e":
                    Log.e(tag,content);
                    break;
            }
        }
    }

    /**
     * 获取标签
     * @param e
     * @return 返回类的名称(Line:3)
     */
    private static String getTag(StackTraceElement e) {
        //返回类的名称
        String className=e.getClassName();
        String simpleClassName=className.substring(className.lastIndexOf(".")+1);
        //类名和行号
        String tag="%s\t(Line:%d)";
        tag=String.format(Locale.CHINA,tag,simpleClassName,e.getLineNumber());
        return "Wellebex:\t"+tag;
    }

    /**
     * 获取栈信息
     * @return
     */
    private static StackTraceElement getCallerStackTraceElement() {
        // Index 5 depends on the exact call depth from d, i, w or e through logger to here. Adding
        // or removing a wrapper level would tag logs with the wrong frame.
        return Thread.currentThread().getStackTrace()[5];
    }
}
