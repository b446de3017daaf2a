package v;

/** Stands for cardview's CardViewImpl under its shrunk name, which v.a implements. */
public interface c_2 {
}
