package a.b.d;

/** Stand-in for the reactive library's action: work run with no argument and no result. */
public interface a_2 {

    void a() throws Exception;
}
