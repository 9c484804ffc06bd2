/* Stand-in for the game's native library "game" (its cocos2d-x C++ is not part of this project):
 * an empty library, so that System.loadLibrary("game") succeeds. */
