/*
 * Plain holder for one home feed entry: text fields, image and link arrays, nested special models
 * and an editor, all public and null until set.
 */
package modle;

import java.util.List;

public class HomeItemData {
    public String publishedTime;
    public String title;
    public String source;
    public String author;
    public String type;
    public String chnl;
    public String imagePath;
    public String url;
    public String date;
    public String id;
    public String[] images;
    public String[] urls;
    public List<SpecialModel> specialModels;
    public String editor;
}
