/*
 * Changes ranking search state and then requests a new ranking. Every branch first reads the user
 * id from sink, then updates the SearchState, then builds a UserRankingQuery for that user and
 * passes it to clock.requestRanking. Mode 0 submits; 1 clears the text and returns to step 1; 2
 * and 3 move the step back or forward by 20; 4 and 5 reset fully and show or hide the search.
 * Modes 2 and 3 may send no request.
 */
package app.lexicon;

import app.client.ui.RankingCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchStateAction implements Function0 {
    public final int mode;
    public final SearchState model;
    public final RankingCallback clock;
    public final RankingCallback sink;

    /**
     * The two constructors differ only in argument order, and both set the same fields. clock
     * always receives the request and sink only supplies the user id.
     */
    public SearchStateAction(RankingCallback clock, SearchState model, RankingCallback sink, int mode) {
        this.mode = mode;
        this.model = model;
        this.clock = clock;
        this.sink = sink;
    }

    public SearchStateAction(SearchState model, RankingCallback sink, RankingCallback clock, int mode) {
        this.mode = mode;
        this.model = model;
        this.sink = sink;
        this.clock = clock;
    }

    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0: {
                long userId = this.sink.getUserId();
                SearchState entries = this.model;
                // The query comes from submit, which does not reset any of the fields the other
                // branches clear.
                UserRankingQuery purge = entries.submit(userId);
                RankingCallback temp = this.clock;
                temp.requestRanking(purge);
                return Unit.INSTANCE;
            }
            case 1: {
                long userId = this.sink.getUserId();
                SearchState input = this.model;
                // Clearing runs before buildResult so the query is built from the reset state:
                // text empty, committed text empty, step 1.
                input.setEnabled(false);
                input.textState.setValue("");
                input.setFlag(false);
                input.committedText = "";
                input.setStep(1);
                UserRankingQuery build = input.buildResult(userId);
                RankingCallback net = this.clock;
                net.requestRanking(build);
                return Unit.INSTANCE;
            }
            case 2: {
                long userId = this.sink.getUserId();
                UserRankingQuery result = null;
                SearchState filter = this.model;
                // Only a step above 1 moves back, and it never goes below 1. Step 25 becomes 5,
                // step 15 becomes 1, and step 1 sends no request at all.
                if(filter.getStep() > 1) {
                    filter.setEnabled(false);
                    filter.committedText = "";
                    int v = filter.getStep();
                    filter.setStep(Math.max(1, v - 20));
                    result = filter.buildResult(userId);
                }
                if(result != null) {
                    RankingCallback api = this.clock;
                    api.requestRanking(result);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                long userId = this.sink.getUserId();
                UserRankingQuery result = null;
                // Unboxing throws if the loading state holds null. When it is false nothing
                // changes and no request is sent.
                boolean valid = (Boolean)this.model.loadingState.getValue();
                if(valid) {
                    SearchState query = this.model;
                    query.setEnabled(false);
                    query.committedText = "";
                    int v = query.getStep();
                    // Step 1 becomes 21. There is no upper bound here.
                    query.setStep(v + 20);
                    result = query.buildResult(userId);
                }
                if(result != null) {
                    RankingCallback net = this.clock;
                    net.requestRanking(result);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                long userId = this.sink.getUserId();
                SearchState catalog = this.model;
                // Unlike the other branches, this reset enables the search and sets visibleState
                // to true before building the query.
                catalog.setEnabled(true);
                catalog.textState.setValue("");
                catalog.setInput("");
                catalog.setFlag(false);
                catalog.committedText = "";
                catalog.setStep(1);
                Boolean state = true;
                catalog.visibleState.setValue(state);
                UserRankingQuery build = catalog.buildResult(userId);
                RankingCallback http = this.clock;
                http.requestRanking(build);
                return Unit.INSTANCE;
            }
            default: {
                long userId = this.sink.getUserId();
                SearchState model = this.model;
                // Same reset as mode 4, but it leaves the search disabled and sets visibleState to
                // false.
                model.setInput("");
                model.textState.setValue("");
                model.setEnabled(false);
                model.setFlag(false);
                model.committedText = "";
                model.setStep(1);
                Boolean state = false;
                model.visibleState.setValue(state);
                UserRankingQuery build = model.buildResult(userId);
                RankingCallback connector = this.clock;
                connector.requestRanking(build);
                return Unit.INSTANCE;
            }
        }
    }
}
