/*
 * Coroutine body that builds a list of InstalledApp entries for apps that have a launcher
 * activity, using the PackageManager and context held by PackageRepository. invoke and create work
 * as in AppIconLoader, so each call runs on a new instance. invokeSuspend queries launcher
 * activities, then filters and labels them into a package-keyed map. It groups those packages by
 * uid and, for each app, merges every package the system reports for that uid with the grouped
 * launcher packages. Finally it sorts the result.
 */
package com.obsatix.vpn.data;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class InstalledAppsLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object scope;
   public final PackageRepository repository;

   public InstalledAppsLoader(PackageRepository repository, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Object coroutineScope = scope;
      return ((InstalledAppsLoader) this.create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
      InstalledAppsLoader loader = new InstalledAppsLoader(this.repository, continuation);
      loader.scope = scope;
      return loader;
   }

   // Lists launchable apps with internet permission (except this one), with all packages sharing their uid,
   // sorted by label and then by package name.
   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // Only activities matching MAIN with the LAUNCHER category are returned, so packages without
      // a launcher entry never appear.
      Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
      int sdkInt = Build.VERSION.SDK_INT;
      PackageRepository repository = this.repository;
      Iterable resolved;
      // From API 33 the query takes a PackageManager.ResolveInfoFlags value; older releases pass 0.
      if (sdkInt >= 33) {
         resolved = repository.packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0L));
      } else {
         resolved = repository.packageManager.queryIntentActivities(intent, 0);
      }

      // LinkedHashMap keeps query order, which later fixes the order within each uid's group.
      LinkedHashMap appsByPackage = new LinkedHashMap<>();
      for (ResolveInfo info : (Iterable<ResolveInfo>) resolved) {
         ActivityInfo activityInfo = info.activityInfo;
         if (activityInfo != null) {
            ApplicationInfo applicationInfo = activityInfo.applicationInfo;
            if (applicationInfo == null) {
               continue;
            }
            String packageName = applicationInfo.packageName;
            // This app's own package is excluded, as are entries without a package name.
            if (packageName == null || packageName.equals(repository.context.getPackageName())) {
               continue;
            }
            PackageManager packageManager = repository.packageManager;
            // Any result other than 0 (PERMISSION_GRANTED) drops the package.
            if (packageManager.checkPermission("android.permission.INTERNET", packageName) != 0) {
               continue;
            }
            Object label;
            try {
               label = info.loadLabel(packageManager).toString();
            } catch (Throwable e) {
               label = kotlin.ResultKt.createFailure(e);
            }
            // A label that fails to load, or that is blank, falls back to the package name.
            if (label instanceof kotlin.Result.Failure) {
               label = packageName;
            }
            CharSequence labelText = (CharSequence) label;
            if (kotlin.text.StringsKt.isBlank(labelText)) {
               labelText = packageName;
            }
            String appLabel = (String) labelText;
            int uid = applicationInfo.uid;
            Integer uidValue = Integer.valueOf(uid);
            // A package with several launcher activities keeps only the first activity's label and
            // uid.
            appsByPackage.putIfAbsent(packageName, new kotlin.Pair(appLabel, uidValue));
         }
      }

      Set packageNames = appsByPackage.keySet();
      Iterable packageNameIterable = (Iterable) packageNames;
      LinkedHashMap packagesByUid = new LinkedHashMap<>();
      for (Object name : packageNameIterable) {
         // getValue cannot miss here, because the names come from this map's own key set.
         int uid = ((Number) ((kotlin.Pair) kotlin.collections.MapsKt.getValue(appsByPackage, (String) name)).getSecond()).intValue();
         Integer uidKey = Integer.valueOf(uid);
         Object group = packagesByUid.get(uidKey);
         if (group == null) {
            group = new ArrayList<>();
            packagesByUid.put(uidKey, group);
         }
         ((List) group).add(name);
      }

      int size = appsByPackage.size();
      // Capacity equals the number of kept packages, since each one yields exactly one
      // InstalledApp.
      ArrayList apps = new ArrayList<>(size);
      for (Map.Entry entry : (Set<Map.Entry>) appsByPackage.entrySet()) {
         String packageName = (String) entry.getKey();
         kotlin.Pair labelAndUid = (kotlin.Pair) entry.getValue();
         // A null answer from getPackagesForUid becomes an empty set, and blank names are dropped.
         String[] packagesForUid = repository.packageManager.getPackagesForUid(((Number) labelAndUid.getSecond()).intValue());
         Set sharedPackages;
         if (packagesForUid != null) {
            ArrayList nonBlankPackages = new ArrayList<>();
            for (String candidate : packagesForUid) {
               if (!kotlin.text.StringsKt.isBlank(candidate)) {
                  nonBlankPackages.add(candidate);
               }
            }
            sharedPackages = kotlin.collections.CollectionsKt.toSet(nonBlankPackages);
         } else {
            sharedPackages = null;
         }
         if (sharedPackages == null) {
            sharedPackages = kotlin.collections.EmptySet.INSTANCE;
         }
         String label = (String) labelAndUid.getFirst();
         Object uidValue = labelAndUid.getSecond();
         int uid = ((Number) uidValue).intValue();
         List launchablePackages = (List) packagesByUid.get(uidValue);
         if (launchablePackages == null) {
            launchablePackages = kotlin.collections.EmptyList.INSTANCE;
         }
         // Example: uid packages {com.a, com.b} plus the launcher group [com.b, com.c] give com.a,
         // com.b, com.c; the TreeSet removes duplicates and sorts in natural string order.
         LinkedHashSet allPackages = (LinkedHashSet) kotlin.collections.SetsKt.plus(sharedPackages, (Iterable) launchablePackages);
         TreeSet sortedPackages = new TreeSet<>();
         sortedPackages.addAll(allPackages);
         apps.add(new InstalledApp(packageName, label, uid, sortedPackages));
      }

      Comparator<String> comparator = String.CASE_INSENSITIVE_ORDER;
      LabelComparator byLabel = new LabelComparator(comparator, 0);
      // sortedWith returns a new sorted list and leaves apps unchanged. The case-insensitive
      // comparator is handed to LabelComparator as its first stage.
      return kotlin.collections.CollectionsKt.sortedWith(apps, new TieBreakComparator(byLabel, 0));
   }
}
