// Stand-in for the minified speed-test library's transfer report (not served here): the rate of
// one transfer.
package e.a.a.a;

public class c_2 {
    private final long bytes;
    private final long nanos;

    public c_2(long bytes, long nanos) {
        this.bytes = bytes;
        this.nanos = nanos;
    }

    /** The rate in Mbps (megabits per second). */
    public double b() {
        return bytes * 8 / (nanos / 1e9) / 1e6;
    }
}
