/*
 * A plain holder for one home-page special: five String fields, each kept exactly as set with no
 * checks, and null until set.
 */
package modle;

/**
 * 首页专题的一项
 */
public class SpecialModel {

    private String id;
    private String type;
    private String title;
    private String url;
    private String images; //第一张图片地址

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
