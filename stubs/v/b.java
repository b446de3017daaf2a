package v;

/** Stands for cardview's CardViewDelegate under its shrunk name; its one form is CardView$a. */
public interface b {
}
