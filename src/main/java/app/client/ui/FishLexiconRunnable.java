/*
 * Deferred action for the fish lexicon screen. Kind 0 opens the records screen for one fish with
 * the "own" scope forced, kind 4 does nothing, and any other kind selects the fish in the lexicon.
 */
package app.client.ui;

import android.content.Intent;

import com.belrenia.client.ui.FishLexiconActivity;
import com.belrenia.client.ui.RecordsActivity;

/**
 * Azioni di FishLexiconActivity.
 *
 *   kind 0 — apre RecordsActivity precompilata sul pesce (se presente).
 *   altro  — selectFish(fish).
 */
public final class FishLexiconRunnable implements Runnable {
                                public final int kind;
                                public final FishLexiconActivity activity;
                                public final FishItem fish;
                                public FishLexiconRunnable(FishLexiconActivity a, FishItem fish, int kind) { this.kind = kind; activity = a; this.fish = fish; }
                                /**
                                 * A dismiss action with nothing to do (kind 4): the dialog just closes.
                                 */
                                public FishLexiconRunnable(int kind) { this.kind = kind; activity = null; fish = null; }
                                @Override public void run() {
                                    FishItem fish = this.fish; FishLexiconActivity activity = this.activity;
                                    switch (kind) {
                                        // Kind 4 returns before activity or fish is read, which is
                                        // what lets the one-argument constructor leave both null.
                                        case 4:
                            return;
                                        case 0:
                            int NO_FISH_ID = FishLexiconActivity.NO_FISH_ID;
                            // With no fish, kind 0 ends without opening anything.
                            if (fish != null) {
                                Intent rec = new Intent(activity, RecordsActivity.class);
                                // The intent carries the tab and scope as fixed strings, plus the
                                // fish's id and labelName under the preselect keys.
                                rec.putExtra("defaultTab", "fish");
                                rec.putExtra("forceScope", "own");
                                rec.putExtra("preselectFishId", fish.id);
                                rec.putExtra("preselectLabel", fish.labelName);
                                activity.startActivity(rec);
                            }
                            return;
                        default:
                            NO_FISH_ID = FishLexiconActivity.NO_FISH_ID;
                            // The default branch hands fish to selectFish even when it is null.
                            activity.selectFish(fish);
                            return;
                    }
                                }
                            }
