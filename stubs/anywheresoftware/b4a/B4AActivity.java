// Stand-in for the B4A core runtime: an activity that takes the menu items its code adds.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
