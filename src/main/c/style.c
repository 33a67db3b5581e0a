/* The built-in map theme table that MapHelium.tone turns into app.map.Tone (rows in MapStyles2.themes order). */
#include <jni.h>

#define STYLE_COUNT 10
#define COLOR_SLOTS 23
#define METRIC_SLOTS 4
#define FLAG_SLOTS 3

/*
 * Colour slots (ARGB): 0 route, 1 bg, 2 land, 3 park, 4 water, 5 bld, 6 bldTop, 7 casing, 8 path,
 * 9 minor, 10 major, 11 motor, 12 rail, 13 line, 14 label, 15 halo, 16 glow (motorway glow, 0 =
 * none), 17 glowMajor (0 = none), 18 trees, 19 hillLight, 20 hillShadow, 21 contourColor,
 * 22 lightColor (0xFFFFFFFF keeps the style's light colour).
 */
static const unsigned int COLORS[STYLE_COUNT][COLOR_SLOTS] = {
  /* obsidian: Obsidian HUD */
  { 0xFF4FC3F7, 0xFF0B0D12, 0xFF11141B, 0xFF142019, 0xFF0A1A2A, 0xFF1C212B, 0xFF2E3644, 0xFF05070B,
    0xFF2A303B, 0xFF262C36, 0xFF3A4353, 0xFF56627A, 0xFF2C3340, 0xFF39414F, 0xFFC9D3E3, 0xFF0B0D12,
    0xFF2F8CFF, 0xFF1E5AA8, 0xFF1B3A2A, 0xFF2C3B4D, 0xFF000000, 0xFF4A5566, 0xFFFFFFFF },
  /* alpenglow: Golden Hour */
  { 0xFFE8590C, 0xFFF6E7D2, 0xFFF3DFC3, 0xFFD9DCA8, 0xFF9CC3D5, 0xFFE9CBA7, 0xFFF7DDB8, 0xFFB08A64,
    0xFFD8BC98, 0xFFFFF4E2, 0xFFFFD59A, 0xFFF5A65B, 0xFFB39B80, 0xFFC9A27E, 0xFF5A3B22, 0xFFFFF4E2,
    0x00000000, 0x00000000, 0xFF7E9A4E, 0xFFFFE9C7, 0xFF6B4A33, 0xFFB38359, 0xFFFFC98A },
  /* tokyo: Midnight Drift */
  { 0xFFFF4FD8, 0xFF0D0A1A, 0xFF120E22, 0xFF151A2A, 0xFF08112A, 0xFF1E1836, 0xFF3A2C66, 0xFF05030C,
    0xFF2A2240, 0xFF2B2448, 0xFF463A78, 0xFF7B5CFF, 0xFF30284C, 0xFF3D3360, 0xFFE4DAFF, 0xFF0D0A1A,
    0xFFFF4FD8, 0xFF6B4DFF, 0xFF1A2440, 0xFF2A2450, 0xFF000000, 0xFF3D3366, 0xFFB9A8FF },
  /* alpine: Alpine 3D */
  { 0xFF1565C0, 0xFFF4F6F2, 0xFFEEF1EA, 0xFFD3E4C8, 0xFFA9CFE8, 0xFFE1DED8, 0xFFF2F0EB, 0xFF9AA3A8,
    0xFFB9A88E, 0xFFFFFFFF, 0xFFFCE3A0, 0xFFF2B66A, 0xFF9C9C9C, 0xFFB0B7BD, 0xFF2F3A33, 0xFFF4F6F2,
    0x00000000, 0x00000000, 0xFF3F7A4A, 0xFFFFFFFF, 0xFF3D4A55, 0xFFA9825C, 0xFFFFFFFF },
  /* ceramic: Studio Clay */
  { 0xFFC2573A, 0xFFEFE8E1, 0xFFEAE2D9, 0xFFDCDCC8, 0xFFB7C9CF, 0xFFE3D6CA, 0xFFF1E8DF, 0xFFBFAE9E,
    0xFFD0C2B4, 0xFFF9F5F0, 0xFFF0DCC8, 0xFFE2BFA0, 0xFFB5A696, 0xFFC4B5A6, 0xFF5B4A3E, 0xFFF9F5F0,
    0x00000000, 0x00000000, 0xFF9AA58A, 0xFFFFFFFF, 0xFF7A6555, 0xFFB89C84, 0xFFFFF1E4 },
  /* gold: Northvale gold */
  { 0xFFFFC247, 0xFF0E0C08, 0xFF15120C, 0xFF1A1A10, 0xFF0B1116, 0xFF231E14, 0xFF4A3C1E, 0xFF050403,
    0xFF2E2818, 0xFF2C261A, 0xFF5A4A26, 0xFFB08A32, 0xFF332C1E, 0xFF403624, 0xFFF2DFB0, 0xFF0E0C08,
    0xFFFFB020, 0xFF8A6A22, 0xFF1E2A16, 0xFF3A3320, 0xFF000000, 0xFF5C4C2C, 0xFFFFD98A },
  /* neon: Neon */
  { 0xFF00FFC6, 0xFF05060A, 0xFF090B12, 0xFF0A1410, 0xFF050C1C, 0xFF121624, 0xFF1F6F8B, 0xFF000000,
    0xFF1A1F2E, 0xFF1C2233, 0xFF00A3FF, 0xFFFF2BD6, 0xFF222838, 0xFF2A3246, 0xFFDFFBFF, 0xFF05060A,
    0xFFFF2BD6, 0xFF00A3FF, 0xFF0E2A22, 0xFF1A2A3A, 0xFF000000, 0xFF1F4A5A, 0xFF9FE8FF },
  /* blueprint: Blueprint */
  { 0xFFFFD54F, 0xFF0F3B73, 0xFF11427F, 0xFF134A80, 0xFF0B2F5C, 0xFF1A5494, 0xFF3B78B8, 0xFF0A2A52,
    0xFF4F83BF, 0xFF5E92CC, 0xFFA9C8EC, 0xFFE3F0FF, 0xFF7EA6D6, 0xFF8DB2DE, 0xFFF2F8FF, 0xFF0F3B73,
    0x00000000, 0x00000000, 0xFF1D5A8A, 0xFF4D86C4, 0xFF082448, 0xFF6D9AD0, 0xFFFFFFFF },
  /* paper: Paper */
  { 0xFFD0312D, 0xFFF7F4EC, 0xFFF3EFE4, 0xFFE6E6D6, 0xFFCFD8DC, 0xFFE4DFD3, 0xFFF3EFE6, 0xFFA8A295,
    0xFFBDB6A6, 0xFFFFFFFF, 0xFFEDE6D6, 0xFFD8CDB6, 0xFF9E978A, 0xFFB0A999, 0xFF3A362F, 0xFFF7F4EC,
    0x00000000, 0x00000000, 0xFFB7BCA4, 0xFFFFFFFF, 0xFF6E675C, 0xFFB5A58C, 0xFFFFFFFF },
  /* contrast: Contrast */
  { 0xFFFFEB3B, 0xFF000000, 0xFF000000, 0xFF0B1F0B, 0xFF001A33, 0xFF1A1A1A, 0xFF404040, 0xFF000000,
    0xFF8C8C8C, 0xFFB3B3B3, 0xFFFFFFFF, 0xFFFFD400, 0xFF808080, 0xFF9E9E9E, 0xFFFFFFFF, 0xFF000000,
    0x00000000, 0x00000000, 0xFF0F2F0F, 0xFF333333, 0xFF000000, 0xFF666666, 0xFFFFFFFF },
};

/* Metric slots: 0 icons (icon opacity), 1 lightInt, 2 lightAz (degrees), 3 lightPol (degrees from overhead). */
static const float METRICS[STYLE_COUNT][METRIC_SLOTS] = {
  { 0.85f, 0.45f, 210.0f, 30.0f },
  { 1.00f, 0.60f, 250.0f, 70.0f },
  { 0.90f, 0.40f, 190.0f, 25.0f },
  { 1.00f, 0.55f, 200.0f, 35.0f },
  { 0.90f, 0.50f, 220.0f, 40.0f },
  { 0.90f, 0.50f, 200.0f, 30.0f },
  { 1.00f, 0.35f, 180.0f, 20.0f },
  { 0.90f, 0.45f, 200.0f, 30.0f },
  { 0.80f, 0.50f, 200.0f, 35.0f },
  { 1.00f, 0.40f, 200.0f, 30.0f },
};

/* Flag slots: 0 dark, 1 free, 2 contours. */
static const unsigned char FLAGS[STYLE_COUNT][FLAG_SLOTS] = {
  { 1, 1, 0 },
  { 0, 0, 0 },
  { 1, 0, 0 },
  { 0, 0, 1 },
  { 0, 0, 0 },
  { 1, 0, 0 },
  { 1, 0, 0 },
  { 1, 0, 1 },
  { 0, 1, 0 },
  { 1, 1, 0 },
};

JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeStyleCount(JNIEnv *env, jclass cls) {
  (void) env; (void) cls;
  return STYLE_COUNT;
}

/* Out-of-range rows or slots give 0 (no colour, metric or flag). */
JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeStyleColor(JNIEnv *env, jclass cls, jint style, jint slot) {
  (void) env; (void) cls;
  if (style < 0 || style >= STYLE_COUNT || slot < 0 || slot >= COLOR_SLOTS) return 0;
  return (jint) COLORS[style][slot];
}

JNIEXPORT jfloat JNICALL Java_com_renvovo_map_MapHelium_nativeStyleMetric(JNIEnv *env, jclass cls, jint style, jint slot) {
  (void) env; (void) cls;
  if (style < 0 || style >= STYLE_COUNT || slot < 0 || slot >= METRIC_SLOTS) return 0.0f;
  return METRICS[style][slot];
}

JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeStyleFlag(JNIEnv *env, jclass cls, jint style, jint slot) {
  (void) env; (void) cls;
  if (style < 0 || style >= STYLE_COUNT || slot < 0 || slot >= FLAG_SLOTS) return 0;
  return FLAGS[style][slot];
}
