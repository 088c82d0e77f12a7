/*
 * Handles taps on lexicon rows of a FishLexiconActivity reached through the handler's delegate.
 * Mode 0, set by the (item, activity) constructor, flips a header row's group in expandedSpecies
 * and rebuilds the rows, or for a fish row opens its actions when populationsByFish already has it
 * and otherwise goes through the pending-request path. Mode 1, set by the (activity, item)
 * constructor, finds the fish with the row's id and passes it, possibly null, to selectFish.
 */
package app.lexicon;

import android.text.TextUtils;

import app.client.ui.FishItem;

import app.client.ui.ValueHolder;

import app.dispatch.DelegatingHandler;

import C7.a_2;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import com.belrenia.client.ui.FishLexiconActivity;

public final class LexiconToggleAction implements a_2 {

    public final int mode;

    public final LexiconRowUi item;
    public final DelegatingHandler activity;

    public LexiconToggleAction(LexiconRowUi item, DelegatingHandler activity) {
        this.mode = 0;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        FishItem fishItem = null;
        int i = 0;
        DelegatingHandler holder = activity;
        LexiconRowUi row = item;
        switch (mode) {
            case 0:
                boolean header = row.header;
                // The delegate must be a FishLexiconActivity or the cast throws
                // ClassCastException.
                FishLexiconActivity act = (FishLexiconActivity) holder.delegate;
                if (!header) {
                    FishItem match = null;

                    ArrayList list = act.fishList;
                    int fishCount = list.size();
                    // Linear search by id takes the first fish whose id equals row.fishId; with no
                    // match the tap does nothing.
                    while (i < fishCount) {
                        FishItem candidate = (FishItem) list.get(i);
                        int localFishId = candidate.id;
                        int rowFishId = row.fishId;
                        if (localFishId == rowFishId) {
                            match = candidate;
                            break;
                        }
                        i++;
                    }
                    if (match == null) {
                        return unit;
                    }

                    Map populationsByFish = act.populationsByFish;
                    int fishId = match.id;
                    boolean hasPopulation = populationsByFish.containsKey(fishId);
                    // Without population data the fish is queued for loading first.
                    if (!hasPopulation) {
                        // selectedFish is set even when nothing gets queued, e.g. for an id of 0
                        // or below.
                        act.selectedFish = match;
                        fishId = match.id;
                        // Only positive ids are requested, and an id already in requestedFishIds
                        // is not queued again, so repeated taps add at most one entry.
                        if (fishId > 0) {
                            hasPopulation = populationsByFish.containsKey(fishId);
                            if (!hasPopulation) {
                                HashSet requestedFishIds = act.requestedFishIds;
                                boolean hasRequest = requestedFishIds.contains(fishId);
                                if (!hasRequest) {
                                    requestedFishIds.add(fishId);
                                    ValueHolder data = new ValueHolder(fishId);
                                    // addFirst puts the newest request at the front of
                                    // pendingQueue, ahead of older ones.
                                    act.pendingQueue.addFirst(data);
                                }
                            }
                        }
                        // requestNextPending runs even when nothing new was queued.
                        act.requestNextPending();
                        return unit;
                    }
                    act.showFishActions(match);
                } else {
                    int staticFishId = FishLexiconActivity.NO_FISH_ID;
                    String groupKey = row.groupKey;
                    // Header rows with an empty or null groupKey are ignored; otherwise membership
                    // in expandedSpecies is flipped, e.g. a collapsed group becomes expanded, and
                    // the rows are rebuilt from the filtered fish.
                    boolean empty = TextUtils.isEmpty(groupKey);
                    if (!empty) {
                        HashSet expandedSpecies = act.expandedSpecies;
                        boolean present = expandedSpecies.contains(groupKey);
                        if (!present) {
                            expandedSpecies.add(groupKey);
                        } else {
                            expandedSpecies.remove(groupKey);
                        }
                        ArrayList filteredFish = act.getFilteredFish();
                        act.buildRows(filteredFish);
                    }
                }
                return unit;
            default:
                int rowFishId = row.fishId;
                act = (FishLexiconActivity) holder.delegate;
                ArrayList list = act.fishList;
                int fishCount = list.size();
                while (i < fishCount) {
                    FishItem item2 = (FishItem) list.get(i);
                    int itemId = item2.id;
                    if (itemId == rowFishId) {
                        fishItem = item2;
                        break;
                    }
                    i++;
                }
                act.selectFish(fishItem);
                return unit;
        }
    }

    public LexiconToggleAction(DelegatingHandler activity, LexiconRowUi item) {
        this.mode = 1;
        this.activity = activity;
        this.item = item;
    }
}
