/*
 * Bridges a media player completion event into a script callback held by the interpreter.
 */
package adtracking;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public final class MediaPlayerCompletionAdapter implements ListCallbacks {
    public final List args;
    public final FetchTrackingHandler executor;
    public final ListViewModel owner;
    public final Interpreter request;
    public final Scope context;

    /**
     * All parts are fixed here; onCompletion reuses them for every completion event.
     */
    public MediaPlayerCompletionAdapter(ListViewModel owner, FetchTrackingHandler executor, Interpreter request, Scope context, List args) {
        this.owner = owner;
        this.executor = executor;
        this.request = request;
        this.context = context;
        this.args = args;
    }

    @Override
    public final void onCompletion(ClientWindow factory, MediaPlayer mediaPlayer2) {
        // The adapter itself, the window and the player are combined with the stored arguments by
        // ListViewModel.buildArgs, and the executor then runs in the request's global scope with
        // the stored context; its result is discarded.
        Object[] callArgs = {this, factory, mediaPlayer2};
        ArrayList transformedArgs = ListViewModel.buildArgs(this.owner, this.args, callArgs);
        FetchTrackingHandler executor = this.executor;
        Interpreter request = this.request;
        executor.call(request, request.globalScope, this.context, transformedArgs);
    }
}
