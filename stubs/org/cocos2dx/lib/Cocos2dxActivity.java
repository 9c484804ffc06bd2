// Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: it only sets `me`.
package org.cocos2dx.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class Cocos2dxActivity extends FragmentActivity {

	protected static Cocos2dxActivity me = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
	}
}
