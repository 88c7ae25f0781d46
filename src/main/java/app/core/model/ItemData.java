package app.core.model;

/**
 * One listing as read from its Firestore document; id is the document id and itemCategory the
 * collection that holds it.
 */
public class ItemData {
    public String world;
    public String item;
    public String price;
    public String description;
    public String date;
    public String category;
    public String reported;
    public String id;
    public String status;
    public String user;
    public String itemCategory;

    public ItemData(String world, String item, String price, String description, String date, String category,
                    String reported, String id, String status, String user, String itemCategory) {
        this.world = world;
        this.item = item;
        this.price = price;
        this.description = description;
        this.date = date;
        this.category = category;
        this.reported = reported;
        this.id = id;
        this.status = status;
        this.user = user;
        this.itemCategory = itemCategory;
    }
}
