/*
 * Plain holder for one column entry: id and text fields plus a Class reference in homeBaseView.
 */
package modle;

public class HomeLmbsModel {
    public String id;
    public String lmbs;
    public String name;
    public String url;
    public String isH5;
    public String version;
    public Class homeBaseView;
}
