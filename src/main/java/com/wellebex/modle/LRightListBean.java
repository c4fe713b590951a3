package com.wellebex.modle;

import java.util.List;

/**
 * 法律维权列表，取自返回中的data：{"total":总页数,"list":[LRList...]}
 */
public class LRightListBean {

    private int total; //总页数
    private List<LRList> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LRList> getList() {
        return list;
    }

    public void setList(List<LRList> list) {
        this.list = list;
    }

    /**
     * 一份文件：type为文件类型（doc/docx、图片、pdf）
     */
    public static class LRList {

        private String title;
        private String time; //时间戳
        private String type;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
