/*
 * Stores an icon id, a text, width, height and flags, and draws them with ComposableCalls.drawIcon
 * on each invoke.
 */
package app.lexicon;

public final class StatusTextLambda implements C7.e_2 {

    public final String text;
	public final int icon;
    public final int width;
    public final int height;
	public final int flags;

    public StatusTextLambda(int icon, String text, int width, int height, int flags) {
		this.text = text;
        this.icon = icon;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

	@Override
	public final Object invoke(Object act, Object flags) {
        Object out = kotlin.Unit.INSTANCE;
        // Fields are remapped on the way out. Stored flags become drawIcon's last argument and
        // width its third. Height, ORed with 1, becomes its flags, so height 4 gives V.b_2.v(5).
        int padding = this.flags;
        int modifier = this.width;
        int icon = this.icon;
        String text = this.text;
        V.o_2 composer = (V.o_2) act;
        ((Integer) flags).getClass();
		int f = V.b_2.v(this.height | 1);
		ComposableCalls.drawIcon(text, icon, modifier, composer, f, padding);
		return out;
	}

}
