// Stand-in for JDAddressSelector's City model (chihane.jdaddressselector.model): an id and a name.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;

    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
