/*
 * Stand-in for libkaiguan.so, the native switch library that can't be had here. a(key) answers 1
 * for a non-empty key, else 0. b() answers, at each call, the lock level set by the Java system
 * property kaiguan.lock (its number), 0 when it is unset.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jint JNICALL Java_com_daldevo_mnhszz_vivo_SwitchNative_a(JNIEnv *env, jclass cls, jstring key) {
    return key != NULL && (*env)->GetStringLength(env, key) > 0;
}

JNIEXPORT jint JNICALL Java_com_daldevo_mnhszz_vivo_SwitchNative_b(JNIEnv *env, jclass cls) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "kaiguan.lock"));
    if (value == NULL) {
        return 0;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    int level = atoi(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return level;
}
