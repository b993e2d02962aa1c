// Stand-in for an unidentified library type that AppUtils' ItemHandler methods receive; nothing of
// it is called.
package itemhandler;

public class Item {
}
