// Stand-in for the Adfurikun ad SDK's wall-ad listener, which is not rebuilt here.
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunWallAdFinishListener {

	void onAdfurikunWallAdClose();

	void onAdfurikunWallAdError(int err);
}
