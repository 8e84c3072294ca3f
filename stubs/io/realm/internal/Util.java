package io.realm.internal;

import io.realm.ImportFlag;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for Realm's helpers: toSet turns the import flags into a set.
 */
public class Util {

  public static Set<ImportFlag> toSet( ImportFlag[] flags ) {
    Set<ImportFlag> set = EnumSet.noneOf( ImportFlag.class );
    set.addAll( Arrays.asList( flags ) );
    return set;
  }

}
