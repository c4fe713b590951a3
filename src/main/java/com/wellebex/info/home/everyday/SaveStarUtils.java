/*
 * Keeps a newest-first list of string ids in shared preferences as one pipe-joined string under
 * DO_STAR_KEY. Each public method reads that string fresh and, when it changes the list, writes a
 * whole new string back, so no list is held between calls. getStarLists is the parser that
 * saveStar and isSaveStar share.
 */
package com.wellebex.info.home.everyday;

import android.text.TextUtils;

import com.wellebex.utils.HSSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SaveStarUtils {
    public static final String DO_STAR_KEY = "do_star_key";
    /**
     * Moves id to the front, or adds it there: any existing copy is removed first, so saving "b"
     * over a stored "a|b" stores "b|a". A null or empty id is ignored.
     */
    public static void saveStar(String id){
        if(!TextUtils.isEmpty(id)){
            List<String> arrayLists = getStarLists();
            if(arrayLists!=null&&arrayLists.size()>0&&arrayLists.contains(id)){
                arrayLists.remove(id);
            }
            // keep at most 1000 earlier entries behind the new one
            int length;
            if(arrayLists.size() > 1000){
                length = 1000;
            }else {
                length = arrayLists.size();
            }
            // The id is always appended first, so the buffer is never empty and the last trailing
            // pipe is always the one stripped.
            StringBuffer sb = new StringBuffer();
            sb.append(id+"|");
            for(int i=0;i<length;i++){
                sb.append(arrayLists.get(i)+"|");
            }
            String strs = "";
            if(sb.length()>0){
                strs=sb.deleteCharAt(sb.length()-1).toString();
            }
            HSSharedPreferencesUtils.setParam(DO_STAR_KEY,strs.toString());
        }
    }
    public static void deleteAllStar(){
        HSSharedPreferencesUtils.setParam(DO_STAR_KEY,"");
    }
    public static void deleteStar(String id){
        String recStr = (String) HSSharedPreferencesUtils.getParam(DO_STAR_KEY,"");
        if(!TextUtils.isEmpty(id)||!TextUtils.isEmpty(recStr)){
            // Rebuilds the string from every non-empty segment except those equal to id, so every
            // copy of id goes; an empty result is stored as an empty string.
            String datas[] = recStr.split("\\|");
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<datas.length;i++){
                if(!TextUtils.isEmpty(datas[i])&&!datas[i].equals(id)){
                    sb.append(datas[i]+"|");
                }
            }
            String strs = "";
            if(sb.length()>0){
                strs=sb.deleteCharAt(sb.length()-1).toString();
            }
            HSSharedPreferencesUtils.setParam(DO_STAR_KEY,strs.toString());
        }
    }
    public static List<String> getStarLists(){
        String recStr = (String) HSSharedPreferencesUtils.getParam(DO_STAR_KEY,"");
        List<String> arrayLists = new ArrayList<>();
        // An empty stored value gives an empty list, never null, and empty segments between pipes
        // are skipped.
        if(!TextUtils.isEmpty(recStr)) {
            String datas[] = recStr.split("\\|");
            for (int i = 0; i < datas.length; i++) {
                if (!TextUtils.isEmpty(datas[i])) {
                    arrayLists.add(datas[i]);
                }
            }
        }
        return arrayLists;
    }
    public static boolean isSaveStar(String id){
        boolean isSave = false;
        if(!TextUtils.isEmpty(id)){
            List<String> arrayLists = getStarLists();
            if(arrayLists!=null&&arrayLists.size()>0&&arrayLists.contains(id)){
                isSave = true;
            }
        }
        return isSave;
    }
}
