/*
 * Drives the search filter of a FishLexiconActivity reached through the handler's delegate. Mode 0
 * resolves the view model's query to a suggestion, matched ignoring case, and sets at most one of
 * fishIdFilter, nameFilter or searchQuery to a non-default value; any other mode clears the query
 * and every filter. Both then refilter the fish and refresh expanded species, the count title and
 * the rows in that order.
 */
package app.lexicon;

import android.text.TextUtils;

import app.client.ui.SearchSuggestion;

import app.dispatch.DelegatingHandler;

import app.search.LexiconUiState;

import com.belrenia.client.ui.FishLexiconActivity;

import C7.a_2;

import V.f0_2;

import kotlin.Unit;

import java.util.ArrayList;

public final class SearchTextAction implements a_2 {

    public final int mode;

    public final DelegatingHandler activity;

    public SearchTextAction(DelegatingHandler activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        DelegatingHandler holder = activity;
        FishLexiconActivity act = (FishLexiconActivity) holder.delegate;
        LexiconUiState viewModel = act.viewModel;
        switch (mode) {
            case 0: {
                String value = (String) ((f0_2) viewModel.query).getValue();
                String empty = "";
                String query;
                if (value != null) {
                    // A null query in the view model is treated as empty text.
                    query = (String) ((f0_2) viewModel.query).getValue();
                } else {
                    query = "";
                }

                SearchSuggestion matchedState = act.lexiconState;
                SearchSuggestion found = null;

                // A previous match is kept only while it still equals the typed text.
                if (matchedState != null && !query.equalsIgnoreCase(matchedState.label)) {
                    matchedState = null;
                }

                // Otherwise the first entry in allFish whose label equals the query ignoring case
                // is taken; an empty query matches nothing.
                if (matchedState == null) {
                    if (!TextUtils.isEmpty(query)) {
                        ArrayList list = act.allFish;
                        int size = list.size();
                        int index = 0;
                        while (index < size) {
                            SearchSuggestion candidate = (SearchSuggestion) list.get(index);
                            index++;
                            if (query.equalsIgnoreCase(candidate.label)) {
                                found = candidate;
                                break;
                            }
                        }
                    }
                    matchedState = found;
                }

                // E.g. a non-group match with fishId 7 gives fishIdFilter 7, nameFilter "" and
                // searchQuery ""; with no match the trimmed query becomes searchQuery.
                act.fishIdFilter = matchedState != null && !matchedState.isGroup ? matchedState.fishId : -1;
                act.nameFilter = matchedState != null && matchedState.isGroup ? matchedState.name : "";
                act.searchQuery = matchedState == null ? query.trim() : empty;
                act.lexiconState = matchedState;

                // The filters are assigned before getFilteredFish is called, and its single result
                // feeds all three refresh calls.
                ArrayList filteredFish = act.getFilteredFish();
                act.updateExpandedSpecies(filteredFish);
                act.updateCountTitle(filteredFish);
                act.buildRows(filteredFish);
                return unit;
            }
            default: {
                ((f0_2) viewModel.query).setValue("");
                act.lexiconState = null;
                act.fishIdFilter = -1;
                act.nameFilter = "";
                act.searchQuery = "";

                ArrayList filteredFish = act.getFilteredFish();
                act.updateExpandedSpecies(filteredFish);
                act.updateCountTitle(filteredFish);
                act.buildRows(filteredFish);
                return unit;
            }
        }
    }
}
