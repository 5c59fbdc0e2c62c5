/* Stand-in for the native cocos2d-x engine and game (libcocos2dcpp.so), which are not rebuilt: empty, so that
   makecrepe's System.loadLibrary("cocos2dcpp") loads a real library. */
