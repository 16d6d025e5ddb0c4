package category;

/**
 * A category of the app library: ids 0-9 are the store categories, 100 the recently added apps
 * and 101 the suggestions.
 */
public class AppCategory {
    private final int id;
    private String name;

    /**
     * A category built from an id alone has a null name.
     */
    public AppCategory(int id) {
        this.id = id;
    }

    public AppCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
