/*
 * Holds one item shared by the home page's components as plain fields with getters and setters.
 * Nothing is computed or checked, so each getter returns exactly what its setter last stored. A
 * field that was never set keeps the Java default: null for the Strings, 0 for drawble and false
 * for english.
 */
package modle;

/**
 * 首页各组件（广告、快讯、视频、九宫格、搜索历史等）共用的一项
 */
public class HomeViewModle {

    private String id;
    private String name;
    private String lmName; //栏目名
    private String title;
    private String content;
    private String date;
    private String type;
    private String url;
    private String images; //图片地址
    private String imagePath;
    /**
     * Held as an int, unlike images and imagePath, which hold addresses as Strings. It stays 0
     * until setDrawble runs, and 0 is never a valid Android resource id.
     */
    private int drawble; //本地图标资源
    private String jumpId;
    private String formats;
    private String playUrl;
    private String publishedTime;
    /**
     * A primitive boolean, so it reads false until setEnglish(true) is called; unlike the String
     * fields, it can never be absent.
     */
    private boolean english;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLmName() {
        return lmName;
    }

    public void setLmName(String lmName) {
        this.lmName = lmName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getDrawble() {
        return drawble;
    }

    public void setDrawble(int drawble) {
        this.drawble = drawble;
    }

    public String getJumpId() {
        return jumpId;
    }

    public void setFormats(String formats) {
        this.formats = formats;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public boolean isEnglish() {
        return english;
    }

    public void setEnglish(boolean english) {
        this.english = english;
    }
}
