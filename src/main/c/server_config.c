/*
 * Stand-in for the native library server_config: the JNI getters of
 * com.ui.BusinessCardApplication. Every address points at the local content server stand-in
 * (stubs/server), never at a real host. The one setting is the Java system property
 * "content.server", else the environment variable CONTENT_SERVER, else http://127.0.0.1:8765/.
 *
 * Split of the address (ADDR always ends with "/"):
 *   getServiceName      ADDR                     (ServerConfig.serviceName)
 *   getBaseUrl          "api/public/api/"        (ServerConfig.baseUrl = ADDR + this, the API root)
 *   getAdvBaseUrl       ADDR "api/public/api/"   (in-house ads API root, the same server)
 *   getBucketName       ADDR "bucket/"           (root of the served files)
 *   getImageBucketName  ADDR "bucket/images/"
 *   getVideoBucketName  ADDR "bucket/videos/"
 *   getFontBucketUrl    ADDR "bucket/fonts/"
 *   getTutorialVideoUrl ADDR "bucket/videos/tutorial.mp4"
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_ADDRESS "http://127.0.0.1:8765/"
#define API_PATH "api/public/api/"

/* Reads System.getProperty("content.server") into buf; returns 1 when set and not empty. */
static int read_property(JNIEnv *env, char *buf, size_t size) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    jstring key = (*env)->NewStringUTF(env, "content.server");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        value = NULL;
    }
    int found = 0;
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        if (chars != NULL && chars[0] != '\0') {
            snprintf(buf, size, "%s", chars);
            found = 1;
        }
        if (chars != NULL) {
            (*env)->ReleaseStringUTFChars(env, value, chars);
        }
        (*env)->DeleteLocalRef(env, value);
    }
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    return found;
}

/* The content server's address with a trailing "/". */
static void server_address(JNIEnv *env, char *buf, size_t size) {
    if (!read_property(env, buf, size)) {
        const char *value = getenv("CONTENT_SERVER");
        snprintf(buf, size, "%s", (value != NULL && value[0] != '\0') ? value : DEFAULT_ADDRESS);
    }
    size_t length = strlen(buf);
    if (length > 0 && buf[length - 1] != '/' && length + 1 < size) {
        buf[length] = '/';
        buf[length + 1] = '\0';
    }
}

/* Returns the address followed by suffix as a Java string. */
static jstring address_with(JNIEnv *env, const char *suffix) {
    char address[1024];
    char result[1200];
    server_address(env, address, sizeof(address));
    snprintf(result, sizeof(result), "%s%s", address, suffix);
    return (*env)->NewStringUTF(env, result);
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getServiceName(JNIEnv *env, jobject self) {
    return address_with(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getBaseUrl(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, API_PATH);
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getAdvBaseUrl(JNIEnv *env, jobject self) {
    return address_with(env, API_PATH);
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getBucketName(JNIEnv *env, jobject self) {
    return address_with(env, "bucket/");
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getImageBucketName(JNIEnv *env, jobject self) {
    return address_with(env, "bucket/images/");
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getVideoBucketName(JNIEnv *env, jobject self) {
    return address_with(env, "bucket/videos/");
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getFontBucketUrl(JNIEnv *env, jobject self) {
    return address_with(env, "bucket/fonts/");
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getTutorialVideoUrl(JNIEnv *env, jobject self) {
    return address_with(env, "bucket/videos/tutorial.mp4");
}
