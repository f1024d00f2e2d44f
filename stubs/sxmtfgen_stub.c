/*
 * Stand-in for the native library sxmtfgen (libsxmtfgen.so), which is not part of this project.
 * It is not the native force-generator or licence code: it only lets the Java side run.
 *
 * Licence part (no.norvanex.flexlm.FLEXlmWrapperPropLib): stands for a licence server that
 * always refuses. Checkout, key check and check-in never answer the success code -1; customer
 * name, location and expiry date are blank text of the widths the callers cut.
 *
 * Force-generator part (no.norvanex.propulsion.PropulsionWrapper): holds no native force
 * generators. Texts are blank-padded to the lengths the callers cut, the run status keeps what
 * 1 and 0 set, the compute calls leave their output arrays at zero, and the Coanda relative
 * thrust is 1 (no loss).
 */
#include <jni.h>
#include <string.h>

#define REFUSED 0            /* any code but the success code -1 */
#define FGEN_TYPE_UNDECLARED -1
#define BLANK_TEXT_LEN 2000  /* PropulsionWrapper.FGEN_DESCRIPTION_LEN */

static jint runStatus = 0;

static jstring blank(JNIEnv *env, int len)
{
    static char text[BLANK_TEXT_LEN + 1];
    memset(text, ' ', len);
    text[len] = '\0';
    return (*env)->NewStringUTF(env, text);
}

/* ---- Licence: always refused ---- */

JNIEXPORT jint JNICALL Java_no_norvanex_flexlm_FLEXlmWrapperPropLib_CHECKOUT_1PROPLIB(JNIEnv *env, jclass cls)
{
    return REFUSED;
}

JNIEXPORT jint JNICALL Java_no_norvanex_flexlm_FLEXlmWrapperPropLib_CHECKIN_1PROPLIB(JNIEnv *env, jclass cls)
{
    return REFUSED;
}

JNIEXPORT jint JNICALL Java_no_norvanex_flexlm_FLEXlmWrapperPropLib_CHECKKEY_1PROPLIB(JNIEnv *env, jclass cls, jint keyno)
{
    return REFUSED;
}

JNIEXPORT jstring JNICALL Java_no_norvanex_flexlm_FLEXlmWrapperPropLib_CUSTOMER_1NAME(JNIEnv *env, jclass cls)
{
    return blank(env, 19);
}

JNIEXPORT jstring JNICALL Java_no_norvanex_flexlm_FLEXlmWrapperPropLib_CUSTOMER_1LOCATION(JNIEnv *env, jclass cls)
{
    return blank(env, 19);
}

JNIEXPORT jstring JNICALL Java_no_norvanex_flexlm_FLEXlmWrapperPropLib_SHIPX_1EXP_1DATE(JNIEnv *env, jclass cls)
{
    return blank(env, 11);
}

/* ---- Force generators: none held here ---- */

JNIEXPORT jstring JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLForceGenGetInterfaceDescription(JNIEnv *env, jclass cls)
{
    return blank(env, 0);
}

JNIEXPORT jint JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLForceGenGetNumberOf(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLForceGenGetUniqueID(JNIEnv *env, jclass cls, jintArray iuniqueid)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLForceGenGetInputDescription(JNIEnv *env, jclass cls,
        jint iuniqueid, jintArray iflag, jfloatArray rvalue, jfloatArray rrange, jintArray itype, jfloatArray rdefaultvalue)
{
    return blank(env, 0);
}

JNIEXPORT jstring JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLForceGenGetVersion(JNIEnv *env, jclass cls, jint iuniqueid)
{
    return blank(env, BLANK_TEXT_LEN);
}

JNIEXPORT jstring JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLForceGenGetFGenDescription(JNIEnv *env, jclass cls, jint iuniqueid)
{
    return blank(env, BLANK_TEXT_LEN);
}

JNIEXPORT jstring JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLForceGenGetInfo(JNIEnv *env, jclass cls, jint iuniqueid)
{
    return blank(env, BLANK_TEXT_LEN);
}

/* 1 sets running, 0 sets not running, any other value only reports the status. */
JNIEXPORT jint JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLRunStatus(JNIEnv *env, jclass cls, jint iuniqueid)
{
    if (iuniqueid == 0 || iuniqueid == 1) {
        runStatus = iuniqueid;
    }
    return runStatus;
}

JNIEXPORT jstring JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLGetForceGeneratorThrust(JNIEnv *env, jclass cls,
        jint itype, jfloatArray rinput, jfloatArray routput, jint iuniqueID, jintArray istatus, jintArray inumberofoutputs)
{
    return blank(env, 0);
}

JNIEXPORT jint JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLGetForceGeneratorType(JNIEnv *env, jclass cls, jint iuniqueID)
{
    return FGEN_TYPE_UNDECLARED;
}

JNIEXPORT jint JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLCalculateGawnBurrillCav(JNIEnv *env, jclass cls, jfloatArray rinput, jfloatArray routput)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLCalculateNewtonRaderCav(JNIEnv *env, jclass cls, jfloatArray rinput, jfloatArray routput)
{
    return 0;
}

/* Relative thrust 1: the hull takes nothing from the thruster. */
JNIEXPORT jint JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLGetCoandaEffectLoss(JNIEnv *env, jclass cls,
        jfloat rinput1, jfloat rinput2, jfloat rinput3, jfloat rinput4, jfloat rinput5, jfloatArray routput)
{
    jfloat relThrust = 1.0f;
    (*env)->SetFloatArrayRegion(env, routput, 0, 1, &relThrust);
    return 0;
}

JNIEXPORT jint JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLGetPropellerThrust(JNIEnv *env, jclass cls, jfloatArray rinput, jfloatArray routput)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_no_norvanex_propulsion_PropulsionWrapper_DLLGetDuctedPropellerThrust(JNIEnv *env, jclass cls, jfloatArray rinput, jfloatArray routput)
{
    return 0;
}
