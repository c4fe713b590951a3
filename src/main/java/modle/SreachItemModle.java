/*
 * Holds one search hint or result as six plain String fields, each null until its setter runs.
 */
package modle;

import java.io.Serializable;

/**
 * 搜索提示和实时搜索结果的一项；列表放进Intent传给搜索页，所以可序列化
 */
public class SreachItemModle implements Serializable {

    /**
     * All six fields are Strings, which are Serializable, so a list of these items goes through
     * Java serialization with no extra code. Adding a field of a non-serializable type would make
     * that serialization throw NotSerializableException.
     */
    private String id;
    private String title;
    private String url;
    private String img;
    private String source;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
}
