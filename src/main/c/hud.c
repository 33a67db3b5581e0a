/* The lane HUD of the native core: a maneuver card drawn into an RGBA buffer, text set with FreeType. */
#include <jni.h>
#include <ft2build.h>
#include FT_FREETYPE_H
#include <math.h>
#include <stdlib.h>
#include <string.h>

static FT_Library ft;
static FT_Face face;
static unsigned char *fontData;

/* Loads a TrueType font for the HUD text; non-zero when loaded. A later load replaces it. */
JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeLoadFont(JNIEnv *env, jclass cls, jbyteArray bytes) {
  (void) cls;
  int len = bytes == NULL ? 0 : (*env)->GetArrayLength(env, bytes);
  if (len <= 0) return 0;
  if (ft == NULL && FT_Init_FreeType(&ft) != 0) {
    ft = NULL;
    return 0;
  }
  unsigned char *data = malloc((size_t) len);
  if (data == NULL) return 0;
  (*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *) data);
  FT_Face f;
  if (FT_New_Memory_Face(ft, data, len, 0, &f) != 0) {
    free(data);
    return 0;
  }
  if (face != NULL) {
    FT_Done_Face(face);
    free(fontData);
  }
  face = f;
  fontData = data;
  return 1;
}

typedef struct {
  unsigned char *px;   /* RGBA, premultiplied, row after row */
  int w, h;
} Canvas;

static float clampf(float v, float lo, float hi) {
  return v < lo ? lo : v > hi ? hi : v;
}

/* Paints colour argb over pixel (x, y) with coverage cov. */
static void blend(Canvas *c, int x, int y, unsigned int argb, float cov) {
  if (x < 0 || y < 0 || x >= c->w || y >= c->h || cov <= 0.0f) return;
  float a = clampf(cov, 0.0f, 1.0f) * (float) (argb >> 24) / 255.0f;
  unsigned char *p = c->px + ((size_t) y * c->w + x) * 4;
  float src[4] = { (float) ((argb >> 16) & 255), (float) ((argb >> 8) & 255), (float) (argb & 255), 255.0f };
  for (int i = 0; i < 4; i++) p[i] = (unsigned char) lroundf(src[i] * a + p[i] * (1.0f - a));
}

static void fill_round_rect(Canvas *c, float x0, float y0, float x1, float y1, float r, unsigned int argb) {
  for (int y = (int) floorf(y0); y < (int) ceilf(y1); y++) {
    for (int x = (int) floorf(x0); x < (int) ceilf(x1); x++) {
      float px = x + 0.5f, py = y + 0.5f;
      float dx = fmaxf(fmaxf(x0 + r - px, px - (x1 - r)), 0.0f);
      float dy = fmaxf(fmaxf(y0 + r - py, py - (y1 - r)), 0.0f);
      float cov = (dx > 0.0f && dy > 0.0f) ? 0.5f - (sqrtf(dx * dx + dy * dy) - r) : 1.0f;
      cov = fminf(cov, fminf(fminf(px - x0 + 0.5f, x1 - px + 0.5f), fminf(py - y0 + 0.5f, y1 - py + 0.5f)));
      blend(c, x, y, argb, cov);
    }
  }
}

/* A line of the given width with round ends. */
static void draw_line(Canvas *c, float ax, float ay, float bx, float by, float width, unsigned int argb) {
  float hw = width / 2.0f, vx = bx - ax, vy = by - ay, len2 = vx * vx + vy * vy;
  for (int y = (int) floorf(fminf(ay, by) - hw - 1); y <= (int) ceilf(fmaxf(ay, by) + hw + 1); y++) {
    for (int x = (int) floorf(fminf(ax, bx) - hw - 1); x <= (int) ceilf(fmaxf(ax, bx) + hw + 1); x++) {
      float px = x + 0.5f - ax, py = y + 0.5f - ay;
      float t = len2 > 0.0f ? clampf((px * vx + py * vy) / len2, 0.0f, 1.0f) : 0.0f;
      float dx = px - t * vx, dy = py - t * vy;
      blend(c, x, y, argb, hw + 0.5f - sqrtf(dx * dx + dy * dy));
    }
  }
}

static void fill_triangle(Canvas *c, const float *p, unsigned int argb) {
  float area = (p[2] - p[0]) * (p[5] - p[1]) - (p[3] - p[1]) * (p[4] - p[0]);
  float s = area < 0.0f ? -1.0f : 1.0f;
  float minx = fminf(p[0], fminf(p[2], p[4])), maxx = fmaxf(p[0], fmaxf(p[2], p[4]));
  float miny = fminf(p[1], fminf(p[3], p[5])), maxy = fmaxf(p[1], fmaxf(p[3], p[5]));
  for (int y = (int) floorf(miny) - 1; y <= (int) ceilf(maxy); y++) {
    for (int x = (int) floorf(minx) - 1; x <= (int) ceilf(maxx); x++) {
      float px = x + 0.5f, py = y + 0.5f, inside = 1e9f;
      for (int e = 0; e < 3; e++) {
        float ax = p[e * 2], ay = p[e * 2 + 1], bx = p[(e + 1) % 3 * 2], by = p[(e + 1) % 3 * 2 + 1];
        float len = sqrtf((bx - ax) * (bx - ax) + (by - ay) * (by - ay));
        if (len <= 0.0f) return;
        inside = fminf(inside, s * ((bx - ax) * (py - ay) - (by - ay) * (px - ax)) / len);
      }
      blend(c, x, y, argb, inside + 0.5f);
    }
  }
}

/* An arrow from (x, y) along the unit direction (dx, dy): shaft of length len, head at its end. */
static void draw_arrow(Canvas *c, float x, float y, float dx, float dy, float len, float width, unsigned int argb) {
  float head = width * 1.6f;
  float ex = x + dx * (len - head), ey = y + dy * (len - head);
  draw_line(c, x, y, ex, ey, width, argb);
  float tri[6] = { x + dx * (len + head * 0.3f), y + dy * (len + head * 0.3f),
                   ex - dy * head, ey + dx * head, ex + dy * head, ey - dx * head };
  fill_triangle(c, tri, argb);
}

/* Next code point of UTF-8 text (invalid bytes read as '?'). */
static unsigned int next_code_point(const unsigned char **s) {
  const unsigned char *p = *s;
  unsigned int cp = *p++;
  int extra = cp >= 0xF0 ? 3 : cp >= 0xE0 ? 2 : cp >= 0xC0 ? 1 : 0;
  if (cp >= 0x80 && extra == 0) cp = '?';
  else if (extra) cp &= 0x3F >> extra;
  while (extra-- > 0) {
    if ((*p & 0xC0) != 0x80) { cp = '?'; break; }
    cp = (cp << 6) | (*p++ & 0x3F);
  }
  *s = p;
  return cp;
}

/* Width in pixels of text at the given pixel size, or draws it when c is non-NULL (clipped at x + maxW). */
static float run_text(Canvas *c, const char *text, float x, float baseline, float maxW, int size, unsigned int argb) {
  if (face == NULL || size < 4) return 0.0f;
  FT_Set_Pixel_Sizes(face, 0, (FT_UInt) size);
  float pen = 0.0f;
  const unsigned char *s = (const unsigned char *) text;
  while (*s) {
    unsigned int cp = next_code_point(&s);
    if (FT_Load_Char(face, cp, c != NULL ? FT_LOAD_RENDER : FT_LOAD_DEFAULT) != 0) continue;
    FT_GlyphSlot g = face->glyph;
    if (c != NULL) {
      FT_Bitmap *b = &g->bitmap;
      int gx = (int) lroundf(x + pen) + g->bitmap_left, gy = (int) lroundf(baseline) - g->bitmap_top;
      for (unsigned int row = 0; row < b->rows; row++) {
        for (unsigned int col = 0; col < b->width; col++) {
          if (gx + (int) col >= x + maxW) break;
          blend(c, gx + (int) col, gy + (int) row, argb, b->buffer[row * b->pitch + col] / 255.0f);
        }
      }
    }
    pen += g->advance.x / 64.0f;
  }
  return pen;
}

static float text_width(const char *text, int size) {
  return run_text(NULL, text, 0, 0, 0, size, 0);
}

/* Draws text shrunk (down to 60 %) to fit maxW; returns the width drawn. */
static float draw_text(Canvas *c, const char *text, float x, float baseline, float maxW, float size, unsigned int argb) {
  int px = (int) size;
  while (px > (int) (size * 0.6f) && text_width(text, px) > maxW) px--;
  float wdt = text_width(text, px);
  run_text(c, text, x, baseline, maxW, px, argb);
  return fminf(wdt, maxW);
}

static void copy_text(JNIEnv *env, jbyteArray arr, char *out, int cap) {
  int len = arr == NULL ? 0 : (*env)->GetArrayLength(env, arr);
  if (len > cap - 1) len = cap - 1;
  if (len > 0) (*env)->GetByteArrayRegion(env, arr, 0, len, (jbyte *) out);
  out[len] = 0;
}

/*
 * Draws the lane HUD into out (w x h RGBA, premultiplied, as Bitmap ARGB_8888 takes it) and
 * returns the bytes written (w * h * 4), or 0 with no font or a short buffer. Card: maneuver arrow
 * (turnType: 1 off ramp, 2 fork, 3 merge, 4 turn; modifier: 1 slight right, 2 right, 3 slight
 * left, 4 left, else straight), distance with the exit number beside it, instruction, cue, the
 * lanes of laneMask (bits 0-15 valid lanes from the left, bits 16-19 the lane count) and a speed
 * badge when mphBucket > 0.
 */
JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeRenderLaneHud(JNIEnv *env, jclass cls, jobject out,
    jint w, jint h, jbyteArray distUtf8, jbyteArray instUtf8, jbyteArray exitNumUtf8, jbyteArray cueUtf8,
    jint laneMask, jint turnType, jint modifier, jint mphBucket, jint nightMode) {
  (void) cls;
  if (face == NULL || out == NULL || w <= 0 || h <= 0) return 0;
  jlong need = (jlong) w * h * 4;
  unsigned char *px = (*env)->GetDirectBufferAddress(env, out);
  if (px == NULL || (*env)->GetDirectBufferCapacity(env, out) < need) return 0;
  char dist[128], inst[256], exitNum[32], cue[256];
  copy_text(env, distUtf8, dist, sizeof dist);
  copy_text(env, instUtf8, inst, sizeof inst);
  copy_text(env, exitNumUtf8, exitNum, sizeof exitNum);
  copy_text(env, cueUtf8, cue, sizeof cue);

  unsigned int bg = nightMode ? 0xFF0B0D12 : 0xFFF7F8FA, fg = nightMode ? 0xFFF4F7FF : 0xFF111418;
  unsigned int dim = nightMode ? 0xFF56627A : 0xFFB0B7BD, accent = nightMode ? 0xFF4FC3F7 : 0xFF1565C0;
  Canvas c = { px, w, h };
  memset(px, 0, (size_t) need);
  float H = (float) h, pad = H * 0.08f;
  fill_round_rect(&c, 0, 0, (float) w, H, H * 0.12f, bg);

  /* maneuver arrow in a square on the left */
  float s = H - 2 * pad, cx = pad + s / 2, stemTop = pad + s * 0.52f, lw = s * 0.11f;
  if (turnType >= 1 && turnType <= 3) draw_line(&c, cx, pad + s * 0.92f, cx, pad + s * 0.12f, lw * 0.7f, dim);
  static const float ANGLE[5] = { 0.0f, 45.0f, 90.0f, -45.0f, -90.0f };
  float ang = ANGLE[modifier >= 1 && modifier <= 4 ? modifier : 0] * (float) M_PI / 180.0f;
  draw_line(&c, cx, pad + s * 0.92f, cx, stemTop, lw, accent);
  draw_arrow(&c, cx, stemTop, sinf(ang), -cosf(ang), s * 0.34f, lw, accent);

  /* speed badge on the right */
  float right = (float) w - pad;
  if (mphBucket > 0) {
    float bw = H * 0.42f;
    fill_round_rect(&c, right - bw, pad, right, pad + bw, bw * 0.2f, dim);
    char mph[16];
    int n = mphBucket > 999 ? 999 : mphBucket, k = 0;
    char rev[4];
    int r = 0;
    do { rev[r++] = (char) ('0' + n % 10); n /= 10; } while (n > 0);
    while (r > 0) mph[k++] = rev[--r];
    mph[k] = 0;
    float mw = text_width(mph, (int) (H * 0.2f));
    draw_text(&c, mph, right - bw + (bw - mw) / 2, pad + bw * 0.62f, bw, H * 0.2f, fg);
    float uw = text_width("mph", (int) (H * 0.09f));
    draw_text(&c, "mph", right - bw + (bw - uw) / 2, pad + bw * 0.9f, bw, H * 0.09f, fg);
    right -= bw + pad;
  }

  /* texts */
  float tx = 2 * pad + s, tw = right - tx;
  if (tw > 0) {
    float dw = draw_text(&c, dist, tx, pad + H * 0.27f, tw, H * 0.30f, fg);
    if (exitNum[0] && tw - dw > H * 0.3f) {
      float ex = tx + dw + pad * 0.8f, ew = text_width(exitNum, (int) (H * 0.15f));
      if (ew > tw - dw - pad * 1.6f) ew = tw - dw - pad * 1.6f;
      fill_round_rect(&c, ex, pad + H * 0.06f, ex + ew + pad, pad + H * 0.26f, H * 0.04f, accent);
      draw_text(&c, exitNum, ex + pad / 2, pad + H * 0.21f, ew, H * 0.15f, bg);
    }
    draw_text(&c, inst, tx, pad + H * 0.48f, tw, H * 0.17f, fg);
    draw_text(&c, cue, tx, pad + H * 0.61f, tw, H * 0.12f, dim);
  }

  /* lanes along the bottom of the text area */
  int count = (laneMask >> 16) & 15, valid = laneMask & 0xFFFF;
  if (count == 0) {
    while (count < 16 && (valid >> count) != 0) count++;
  }
  if (count > 0 && tw > 0) {
    float cell = fminf(H * 0.18f, tw / count), top = H - pad - cell;
    for (int i = 0; i < count; i++) {
      float lx = tx + i * cell + cell / 2;
      unsigned int col = (valid >> i) & 1 ? accent : dim;
      draw_arrow(&c, lx, top + cell * 0.95f, 0.0f, -1.0f, cell * 0.8f, cell * 0.14f, col);
      if (i > 0) draw_line(&c, tx + i * cell, top + cell * 0.1f, tx + i * cell, top + cell * 0.9f, 1.0f, dim);
    }
  }
  return (jint) need;
}
