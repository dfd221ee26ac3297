/*
 * Stand-in for the game's native library megjb: the native engine is not in this repository.
 * It implements only the two native methods that SdkManager declares, and writes what each
 * received to stderr.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_tellabex_aiwan_sdk_SdkManager_GetSmsResult(JNIEnv *env, jclass cls, jint index, jint ret)
{
	fprintf(stderr, "GetSmsResult %d %d\n", (int) index, (int) ret);
}

JNIEXPORT void JNICALL Java_com_tellabex_aiwan_sdk_SdkManager_exitGameCallBack(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "exitGameCallBack\n");
}
