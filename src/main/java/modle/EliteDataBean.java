/*
 * Data holder for a column list. The outer class has no fields of its own, and each ListBean entry
 * carries an item's id, title, type, link, source, date string, image list, image path, video host
 * and url list.
 */
package modle;

import java.util.List;

/**
 * 首页栏目列表（{"list":[...]}），各栏目视图手工逐条解析成ListBean
 */
public class EliteDataBean {

    /**
     * 栏目列表的一条
     */
    public static class ListBean {

        private String id;
        private String title;
        private String type;
        private String url;
        private String source;
        /**
         * Kept as a plain string; nothing in this class parses it.
         */
        private String date; //yyyy-MM-dd HH:mm:ss
        /**
         * The getters return the stored lists themselves, so changes made through a returned list
         * affect this entry.
         */
        private List<String> images;
        private String imagePath;
        private String host; //视频地址的前缀
        private List<String> urls;

        /**
         * id, imagePath, host and urls have only getters in this class; every other field has both
         * a getter and a setter.
         */
        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getHost() {
            return host;
        }

        public List<String> getUrls() {
            return urls;
        }
    }
}
