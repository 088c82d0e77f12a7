/*
 * Keeps wrapped composable lambdas as static constants so every reader shares one instance. Each
 * cachedLambda field wraps one singleton from IconLambda, ContentSlotLambda, StandingSlotLambda or
 * ButtonSlotLambda, together with a fixed int and false. The named constants at the end are
 * aliases of some of these fields. The class is abstract and is used only through its static
 * members. IconLambda reads cachedLambda40 and cachedLambda48, OverlayLambda reads cachedLambda30,
 * and ScreenContentLambda2 reads cachedLambda1.
 */
package app.lexicon;

import d0.c_2;

public abstract class ComposableCache {
   static {
      // Built once at class load without being stored.
      new c_2(-252210260, IconLambda.callbackIcon, false);
   }

   /**
    * cachedLambda1 wraps StandingSlotLambda.slot14. defaultContent is this same instance, and
    * ScreenContentLambda2 loads it into locals.
    */
   public static final c_2 cachedLambda1 = new c_2(582041468, StandingSlotLambda.slot14, false);
   public static final c_2 cachedLambda2 = new c_2(-978356608, ContentSlotLambda.slot11, false);
   public static final c_2 cachedLambda3 = new c_2(736256914, IconLambda.contentIcon, false);
   public static final c_2 cachedLambda4 = new c_2(48180550, ContentSlotLambda.slot23, false);
   public static final c_2 cachedLambda5 = new c_2(-122604584, IconLambda.danglingIcon, false);
   public static final c_2 cachedLambda6 = new c_2(942170693, StandingSlotLambda.slot17, false);
   public static final c_2 cachedLambda7 = new c_2(-1966240294, IconLambda.slotIcon, false);
   public static final c_2 cachedLambda8 = new c_2(-2064475939, StandingSlotLambda.slot4, false);
   public static final c_2 cachedLambda9 = new c_2(1165818593, ContentSlotLambda.slot12, false);
   public static final c_2 cachedLambda10 = new c_2(-587347597, IconLambda.headerIcon, false);
   public static final c_2 cachedLambda11 = new c_2(1732068303, StandingSlotLambda.slot9, false);
   /**
    * cachedLambda12 wraps IconLambda.activeIcon, which draws ic_foundingtester at 56, and is
    * exposed as badgeContent.
    */
   public static final c_2 cachedLambda12 = new c_2(763617306, IconLambda.activeIcon, false);
   public static final c_2 cachedLambda13 = new c_2(-2031757654, ContentSlotLambda.slot7, false);
   public static final c_2 cachedLambda14 = new c_2(1855127751, ContentSlotLambda.slot19, false);
   public static final c_2 cachedLambda15 = new c_2(256212693, ContentSlotLambda.slot22, false);
   public static final c_2 cachedLambda16 = new c_2(1182967446, ContentSlotLambda.slot13, false);
   public static final c_2 cachedLambda17 = new c_2(2109722199, ContentSlotLambda.slot21, false);
   public static final c_2 cachedLambda18 = new c_2(-1258490344, ContentSlotLambda.slot2, false);
   public static final c_2 cachedLambda19 = new c_2(-1069467119, ContentSlotLambda.slot0, false);
   public static final c_2 cachedLambda20 = new c_2(773314438, StandingSlotLambda.slot16, false);
   public static final c_2 cachedLambda21 = new c_2(1651955850, ContentSlotLambda.slot18, false);
   public static final c_2 cachedLambda22 = new c_2(-1506335357, ContentSlotLambda.slot4, false);
   public static final c_2 cachedLambda23 = new c_2(-206452212, ContentSlotLambda.slot8, false);
   public static final c_2 cachedLambda24 = new c_2(74843166, IconLambda.successIcon, false);
   public static final c_2 cachedLambda25 = new c_2(1049903142, StandingSlotLambda.slot6, false);
   public static final c_2 cachedLambda26 = new c_2(410855904, StandingSlotLambda.slot13, false);
   public static final c_2 cachedLambda27 = new c_2(-1876267256, StandingSlotLambda.slot2, false);
   public static final c_2 cachedLambda28 = new c_2(-1436367348, ContentSlotLambda.slot3, false);
   public static final c_2 cachedLambda29 = new c_2(936107141, ContentSlotLambda.slot24, false);
   /**
    * cachedLambda30 wraps IconLambda.equipmentInvertedIcon, which draws
    * ic_equipment_bgtransparent_inverted at 36. OverlayLambda passes it to
    * SessionHelpers.drawSessionActions as the lambda argument.
    */
   public static final c_2 cachedLambda30 = new c_2(1175048543, IconLambda.equipmentInvertedIcon, false);
   public static final c_2 cachedLambda31 = new c_2(1242625989, ButtonSlotLambda.slot1, false);
   public static final c_2 cachedLambda32 = new c_2(-1634271732, ContentSlotLambda.slot6, false);
   public static final c_2 cachedLambda33 = new c_2(-616406456, StandingSlotLambda.slot5, false);
   public static final c_2 cachedLambda34 = new c_2(13662923, ContentSlotLambda.slot17, false);
   public static final c_2 cachedLambda35 = new c_2(-1589664956, ContentSlotLambda.slot5, false);
   public static final c_2 cachedLambda36 = new c_2(-117386363, ContentSlotLambda.slot1, false);
   public static final c_2 cachedLambda37 = new c_2(1354892230, ContentSlotLambda.slot16, false);
   public static final c_2 cachedLambda38 = new c_2(1695789694, IconLambda.statusIcon, false);
   public static final c_2 cachedLambda39 = new c_2(-1986921450, StandingSlotLambda.slot3, false);
   /**
    * cachedLambda40 wraps StandingSlotLambda.slot11. IconLambda indices 10 to 12 call its e with
    * an icon name, 56, the composer and 54, so changing its parameters changes all three of those
    * icons.
    */
   public static final c_2 cachedLambda40 = new c_2(218328681, StandingSlotLambda.slot11, false);
   public static final c_2 cachedLambda41 = new c_2(1771620199, StandingSlotLambda.slot10, false);
   public static final c_2 cachedLambda42 = new c_2(-465191965, ContentSlotLambda.slot9, false);
   public static final c_2 cachedLambda43 = new c_2(356935021, StandingSlotLambda.slot12, false);
   public static final c_2 cachedLambda44 = new c_2(-1726486864, StandingSlotLambda.slot0, false);
   public static final c_2 cachedLambda45 = new c_2(1267702964, ContentSlotLambda.slot15, false);
   public static final c_2 cachedLambda46 = new c_2(1710263749, ButtonSlotLambda.slot2, false);
   public static final c_2 cachedLambda47 = new c_2(-649496769, ContentSlotLambda.slot10, false);
   /**
    * cachedLambda48 wraps StandingSlotLambda.slot8. The default branch of IconLambda calls its e
    * with 0 in place of a name, then 56, the composer and 54.
    */
   public static final c_2 cachedLambda48 = new c_2(1705648130, StandingSlotLambda.slot8, false);
   public static final c_2 cachedLambda49 = new c_2(1655428221, StandingSlotLambda.slot7, false);
   public static final c_2 cachedLambda50 = new c_2(-176934823, StandingSlotLambda.slot1, false);
   public static final c_2 cachedLambda51 = new c_2(613108537, StandingSlotLambda.slot15, false);
   public static final c_2 cachedLambda52 = new c_2(1202178541, ContentSlotLambda.slot14, false);
   /**
    * cachedLambda53 wraps ButtonSlotLambda.slot0, the same object that cachedLambda57 exposes
    * without a c_2 wrapper.
    */
   public static final c_2 cachedLambda53 = new c_2(-1896144947, ButtonSlotLambda.slot0, false);
   public static final c_2 cachedLambda54 = new c_2(1946179166, ContentSlotLambda.slot20, false);

   /** The default slot content the compiled screens keep in a local. */
   public static final c_2 defaultContent = cachedLambda1;
   /** The badge drawn over a catch image. */
   public static final c_2 badgeContent = cachedLambda12;
   /** The item contents of the records and ranking lists; the lists key their content on them. */
   public static final c_2 recordItemContent = cachedLambda52;
   /**
    * The aliases must stay below the fields they name, because a forward reference by simple name
    * in a static initialiser does not compile. rankingItemContent is the very same instance as
    * cachedLambda54, so anything matched against one matches the other.
    */
   public static final c_2 rankingItemContent = cachedLambda54;
   /** A count badge, or the done icon for a count of 0 or less (count, size, tint). */
   public static final app.functions.ComposeFunction5 cachedLambda57 = ButtonSlotLambda.slot0;
}
