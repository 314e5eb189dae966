/*
 * Reports a crash through the owner when a crash trace is stored. If the stored trace is
 * non-empty, it passes the stored crash source and the trace on, then calls the owner's d(). Any
 * exception is caught and handed on instead of being rethrown.
 */
package com.baidu.mobads.h;

import android.text.TextUtils;

class p implements Runnable {
   final o a;

   p(o owner) {
      this.a = owner;
   }

   @Override
   public void run() {
      try {
         String trace = o.access$2300(this.a, "key_crash_trace");
         if(!TextUtils.isEmpty(trace)) {
            com.baidu.mobads.c.a.a().a(o.access$2300(this.a, "key_crash_source"), trace);
            this.a.d();
         }
      } catch (Exception e) {
         com.baidu.mobads.j.l.a().f().e(e);
      }

   }
}
