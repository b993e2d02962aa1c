// Stand-in for an unidentified library interface that AppUtils implements with empty methods: two
// take an item and one gives the current one back. Only the members AppUtils overrides.
package itemhandler;

public interface ItemHandler {
    void handleItem(Item item);

    void discardItem(Item item);

    Item currentItem();
}
