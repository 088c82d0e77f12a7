/*
 * Orders Water items by their value in ranks, highest first, and breaks ties with
 * activity.compareWaters.
 */
package app.client.ui;

import com.belrenia.client.ui.WatersActivity;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class WatersRankComparator implements Comparator {
   public WatersRankComparator(WatersActivity activity, LinkedHashMap ranks) {
      super();
      this.activity = activity;
      this.ranks = ranks;
   }

   @Override
   public final int compare(Object lhsObject, Object rhsObject) {
      final Water lhs = (Water) lhsObject;
      final Water rhs = (Water) rhsObject;
      // Ranks are looked up crosswise, so an lhs rank of 5 against an rhs rank of 2 returns a
      // negative value and lhs sorts first; ids absent from the map count as 0.
      int leftRank = (Integer) ranks.getOrDefault(rhs.getId(), 0);
      int rightRank = (Integer) ranks.getOrDefault(lhs.getId(), 0);
      int rankDiff = Integer.compare(leftRank, rightRank);
      return rankDiff != 0 ? rankDiff : activity.compareWaters(lhs, rhs);
   }

   public final LinkedHashMap ranks;
   public final WatersActivity activity;
}
