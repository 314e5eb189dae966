/*
 * Starts another Activity of the given class from the given one, optionally passing a Bundle and
 * overriding the transition.
 */
package expression.app.ylongly7.com.expressionmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StaticMethod {

    public static void JumpActivity(Activity act, Class cls, int exitanim, int enteranim, boolean isuseDeafultAnim){
        Intent it=new Intent();
        it.setClass(act,cls);
        act.startActivity(it);
        // The animations are applied only when the flag is true. They reach
        // overridePendingTransition as enter then exit, the reverse of this method's parameter
        // order.
        if(isuseDeafultAnim){
            act.overridePendingTransition(enteranim, exitanim);
        }
    }

    public static void JumpActivity(Activity act, Class cls,int exitanim,int enteranim,boolean isuseDeafultAnim,Bundle b){
        Intent it=new Intent();
        it.setClass(act,cls);
        it.putExtra("intentbundle",b);
        act.startActivity(it);
        if(isuseDeafultAnim){
            act.overridePendingTransition(enteranim,exitanim);
        }
    }

}
