package com.wk.nhjk.app.utils;

import java.util.Objects;

public class Check {

  /**
   * Private and never assigned in this class, so it keeps its default false and the checkAssert
   * methods do not throw.
   */
  private static boolean autoThrow;

  /**
   * 断言所有类型都不为null
   * @param o 实例对象
   * @return 一个已保证非null的类型
   */
  public static <T> T checkNotNull(T o) {
    return checkNotNull(o , "");
  }

  /**
   * 断言所有类型都不为null
   * @param o 实例对象
   * @param message 抛出异常，出现异常警告信息
   * @return 一个已保证非null的类型
   */

  public static <T> T checkNotNull(T o, String message) {
    return Objects.requireNonNull(o, message);
  }

  /**
   * 断言一个结果，如果false则抛出AssertionError异常（仅当autoThrow开启时）
   * @param expression 断言表达式，true or false
   */
  public static void checkAssert(boolean expression) {
    checkAssert(expression, "");
  }

  /**
   * 断言一个结果，如果false则抛出AssertionError异常（仅当autoThrow开启时）
   * @param expression 断言表达式，true or false
   * @param hint 抛出异常，异常或警告信息
   */
  public static void checkAssert(boolean expression, String hint) {
    if (!expression && autoThrow) throw new AssertionError(hint);
  }

  /**
   * 断言一个结果，如果false则抛出AssertionError异常（仅当autoThrow开启时）
   * @param expression 断言表达式，true or false
   * @param errorTarget 断言异常对象
   */
  public static void checkAssert(boolean expression , Object errorTarget) {
    // errorTarget.toString() runs only when the check fails and throwing is on, so a null target
    // is only dereferenced then.
    if (!expression && autoThrow) throw new AssertionError(errorTarget.toString());
  }

  /**
   * 抛出原始异常信息
   * @param throwable 异常信息
   */
  public static void throwOriginalException(Throwable throwable) {
    // Always throws. The deepest cause is wrapped, so its own stack trace stays reachable through
    // getCause().
    throw new RuntimeException(findOriginalCause(throwable));
  }

  private static Throwable findOriginalCause(Throwable throwable) {
    // Stops at a throwable whose cause is itself, so that case does not loop forever.
    while (throwable.getCause() != null && throwable != throwable.getCause()) {
      throwable = throwable.getCause();
    }
    return throwable;
  }

}
