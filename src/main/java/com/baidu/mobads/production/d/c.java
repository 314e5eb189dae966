/*
 * Removes a shown interstitial. It clears flag B first, then empties container e and detaches it
 * through the object looked up from e's context. A failure in the removal is only logged.
 */
package com.baidu.mobads.production.d;

class c implements Runnable {
   final b a;

   c(b owner) {
      this.a = owner;
   }

   @Override
   public void run() {
      this.a.x.d("remote Interstitial.removeAd");
      this.a.B = false;

      try {
         this.a.e.removeAllViews();
         b.access$2300(this.a, this.a.e.getContext()).removeView(this.a.e);
      } catch (Exception e) {
         this.a.x.d("Interstitial.removeAd", e);
      }

   }
}
