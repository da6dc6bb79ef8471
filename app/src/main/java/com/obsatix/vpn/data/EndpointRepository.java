/*
 * Keeps the per-app routing policy consistent. Every read goes through computeState, which
 * normalises the stored package list, and seed does a one-time merge of the SeedPackages.SEEDS
 * packages that also appear in the given installed set. Loading, normalising and saving all happen
 * inside the static LOCK, so one seed's read-modify-write never interleaves with another seed or
 * with a currentState call in the same process. The store passed in is the AppRoutingStore built
 * in the constructor.
 */
package com.obsatix.vpn.data;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.TransformingSequence;
import kotlin.collections.EmptySet;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

public final class EndpointRepository {
   private static final UnusedDataHolderD Companion = new UnusedDataHolderD();
   /**
    * Static, so it serialises these steps across every repository instance, not only within one.
    */
   public static final Object LOCK = new Object();
   public final AppRoutingStore store;

   public EndpointRepository(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      AppRoutingStore routingStore = new AppRoutingStore(context);
      this.store = routingStore;
   }

   // Trims the selected packages, drops empty ones and sorts them.
   public static AppRoutingState computeState(AppRoutingState state) {
      // A null stored policy becomes an empty, unseeded state with revision 0 and seed version 0.
      AppRoutingState current = state == null ? new AppRoutingState(EmptySet.INSTANCE, 0L, false, 0) : state;
      kotlin.sequences.Sequence packages = kotlin.collections.CollectionsKt.asSequence((Iterable) current.selectedPackages);
      TrimFunction trim = TrimFunction.TRIM;
      TransformingSequence trimmed = new TransformingSequence(packages, trim);
      NotEmptyPredicate notEmpty = NotEmptyPredicate.IS_NOT_EMPTY;
      // The true flag keeps the elements the predicate accepts, so entries that are empty after
      // trimming are dropped.
      FilteringSequence nonEmpty = new FilteringSequence(trimmed, true, notEmpty);
      // A TreeSet also removes duplicates that trimming creates; for example " a" and "a" both end
      // up as a single "a".
      TreeSet sorted = new TreeSet<>();
      kotlin.sequences.SequencesKt.toCollection(nonEmpty, sorted);
      long revision = kotlin.ranges.RangesKt.coerceAtLeast(current.revision, 0L);
      int seedVersion = current.seedVersion;
      // A negative revision or seed version is clamped to 0, while the seeded flag passes through
      // unchanged.
      return current.copy(sorted, revision, current.seeded, seedVersion < 0 ? 0 : seedVersion);
   }

   // Adds the installed seed packages once and marks the state as seeded.
   public static AppRoutingState seed(EndpointRepository repository, HashSet installed) {
      LinkedHashSet seeds = SeedPackages.SEEDS;
      Intrinsics.checkNotNullParameter(seeds, "seeds");
      AppRoutingState state;
      synchronized (LOCK) {
         state = computeState(repository.store.loadPolicy());
         // First seeding only. For example, selected {a}, seeds {b, c} and installed {c} give {a,
         // c} with revision + 1; if c was already selected, the sets are equal and the revision is
         // kept. Set equality ignores order, so the sorted and insertion-ordered sets compare
         // correctly.
         if (!state.seeded && state.seedVersion <= 0) {
            Set selected = state.selectedPackages;
            Collection installedSeeds = kotlin.collections.CollectionsKt.toMutableSet(seeds);
            installedSeeds.retainAll(installed);
            LinkedHashSet merged = (LinkedHashSet) kotlin.collections.SetsKt.plus(selected, (Iterable) installedSeeds);
            long revision = merged.equals(state.selectedPackages) ? state.revision : state.revision + 1L;
            state = new AppRoutingState(merged, revision, true, 2);
            repository.store.savePolicy(state);
         } else {
            // Already seeded, or seed version above 0: the version rises to at least 2 and seeded
            // becomes true, with a save only when either changed. For example, unseeded with
            // version 1 becomes seeded with version 2, while seeded with version 5 is left as it
            // is and not saved.
            int version = Math.max(state.seedVersion, 2);
            if (!state.seeded || state.seedVersion != version) {
               state = state.copy(state.selectedPackages, state.revision, true, version);
               repository.store.savePolicy(state);
            }
         }
      }
      return state;
   }

   /**
    * Returns the normalised policy without saving it back, holding the same lock as seed so the
    * read cannot land between a seed's load and its save.
    */
   public final AppRoutingState currentState() {
      AppRoutingState state;
      synchronized (LOCK) {
         state = computeState(this.store.loadPolicy());
      }
      return state;
   }
}
