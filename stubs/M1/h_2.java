// Stands in for the shrunk AndroidX emoji2 EmojiCompat.InitCallback: b() when loaded, a() when loading failed.
package M1;

public abstract class h_2 {
    public void a() {
    }

    public void b() {
    }
}
