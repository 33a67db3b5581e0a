/* Search helpers of the native core: query intent, result weight for ranking, fuzzy name match. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define MAX_TEXT 512
#define MAX_TOKENS 32

typedef struct {
  char text[MAX_TEXT];           /* lowercased tokens, each NUL-terminated */
  const char *tok[MAX_TOKENS];
  int count;
  char key[MAX_TEXT];            /* all tokens run together */
} Words;

/* Lowercases ASCII and splits on every ASCII byte that is not a letter or digit; UTF-8 bytes stay in words. */
static void split_words(const unsigned char *s, int len, Words *w) {
  int o = 0, k = 0;
  w->count = 0;
  int in = 0;
  for (int i = 0; i < len && o < MAX_TEXT - 1 && k < MAX_TEXT - 1; i++) {
    unsigned char c = s[i];
    if (c >= 'A' && c <= 'Z') c = (unsigned char) (c + 32);
    int word = (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c >= 0x80;
    if (word) {
      if (!in) {
        if (w->count == MAX_TOKENS) break;
        w->tok[w->count++] = &w->text[o];
        in = 1;
      }
      w->text[o++] = (char) c;
      w->key[k++] = (char) c;
    } else if (in) {
      w->text[o++] = 0;
      in = 0;
    }
  }
  w->text[o] = 0;
  w->key[k] = 0;
}

static void read_words(JNIEnv *env, jbyteArray arr, Words *w) {
  unsigned char buf[MAX_TEXT];
  int len = arr == NULL ? 0 : (*env)->GetArrayLength(env, arr);
  if (len > MAX_TEXT) len = MAX_TEXT;
  if (len > 0) (*env)->GetByteArrayRegion(env, arr, 0, len, (jbyte *) buf);
  split_words(buf, len, w);
}

/* Index into OverpassApi.CATEGORIES: 0 Gas, 1 Coffee, 2 Food, 3 EV, 4 Parking, 5 Grocery,
 * 6 Pharmacy, 7 Hotel, 8 Bank, 9 Hospital, 10 Hardware, 11 Auto, 12 Bakery, 13 Shopping. */
static const struct { const char *word; int cat; } KEYWORDS[] = {
  { "gas", 0 }, { "fuel", 0 }, { "petrol", 0 }, { "gasoline", 0 }, { "diesel", 0 },
  { "coffee", 1 }, { "cafe", 1 }, { "caf\xc3\xa9", 1 }, { "espresso", 1 }, { "latte", 1 }, { "donut", 1 },
  { "doughnut", 1 },
  { "food", 2 }, { "restaurant", 2 }, { "eat", 2 }, { "dinner", 2 }, { "lunch", 2 }, { "breakfast", 2 },
  { "burger", 2 }, { "pizza", 2 }, { "takeout", 2 }, { "fastfood", 2 },
  { "ev", 3 }, { "charger", 3 }, { "charging", 3 }, { "supercharger", 3 },
  { "parking", 4 }, { "carpark", 4 },
  { "grocery", 5 }, { "groceries", 5 }, { "supermarket", 5 }, { "convenience", 5 },
  { "pharmacy", 6 }, { "drugstore", 6 }, { "chemist", 6 },
  { "hotel", 7 }, { "motel", 7 }, { "lodging", 7 }, { "guesthouse", 7 },
  { "bank", 8 }, { "atm", 8 },
  { "hospital", 9 }, { "clinic", 9 }, { "doctor", 9 }, { "emergency", 9 }, { "urgent", 9 },
  { "hardware", 10 }, { "diy", 10 },
  { "mechanic", 11 }, { "tire", 11 }, { "tyre", 11 }, { "carwash", 11 }, { "wash", 11 }, { "repair", 11 },
  { "autoparts", 11 },
  { "bakery", 12 }, { "bread", 12 }, { "pastry", 12 }, { "croissant", 12 },
  { "shopping", 13 }, { "mall", 13 },
};

/* Words that may stand beside a category word without making the query a name search. */
static const char *FILLER[] = {
  "near", "me", "nearby", "by", "close", "closest", "nearest", "around", "here", "the", "a", "an",
  "some", "find", "best", "good", "cheap", "open", "now", "station", "stations", "shop", "store",
  "place", "places", "spot", "and", "or", "for", "to", "in", "get", "where", "is", "s", "24", "hour",
  "hours", "care", "center", "centre", "room", "stop", "car", "electric", "vehicle", "department",
};

static int keyword_cat(const char *t) {
  for (size_t i = 0; i < sizeof KEYWORDS / sizeof KEYWORDS[0]; i++) {
    if (strcmp(t, KEYWORDS[i].word) == 0) return KEYWORDS[i].cat;
  }
  return -1;
}

/* Category of a word, trying its singular ("pharmacies", "chargers") when the word itself is unknown. */
static int word_cat(const char *t) {
  int c = keyword_cat(t);
  size_t n = strlen(t);
  if (c >= 0 || n < 4 || t[n - 1] != 's') return c;
  char s[64];
  if (n >= sizeof s) return -1;
  memcpy(s, t, n + 1);
  s[n - 1] = 0;                                  /* chargers -> charger */
  if ((c = keyword_cat(s)) >= 0) return c;
  if (n > 4 && t[n - 2] == 'e' && t[n - 3] == 'i') {
    s[n - 3] = 'y'; s[n - 2] = 0;               /* pharmacies -> pharmacy */
    if ((c = keyword_cat(s)) >= 0) return c;
  }
  return -1;
}

static int is_filler(const char *t) {
  for (size_t i = 0; i < sizeof FILLER / sizeof FILLER[0]; i++) {
    if (strcmp(t, FILLER[i]) == 0) return 1;
  }
  return 0;
}

/*
 * A query made only of category words and filler ("coffee near me", "gas station", "pharmacies")
 * is that category (the first category word decides); a query with any other word is a name
 * search: -1.
 */
JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeClassifyIntent(JNIEnv *env, jclass cls, jbyteArray query) {
  (void) cls;
  Words w;
  read_words(env, query, &w);
  int cat = -1;
  for (int i = 0; i < w.count; i++) {
    int c = word_cat(w.tok[i]);
    if (c >= 0) {
      if (cat < 0) cat = c;
    } else if (!is_filler(w.tok[i])) {
      return -1;
    }
  }
  return cat;
}

static int min3(int a, int b, int c) {
  int m = a < b ? a : b;
  return m < c ? m : c;
}

/* Levenshtein distance of two short words. */
static int edit_distance(const char *a, const char *b) {
  int n = (int) strlen(a), m = (int) strlen(b);
  if (n > 63 || m > 63) return 99;
  int row[64];
  for (int j = 0; j <= m; j++) row[j] = j;
  for (int i = 1; i <= n; i++) {
    int diag = row[0];
    row[0] = i;
    for (int j = 1; j <= m; j++) {
      int up = row[j];
      row[j] = min3(row[j] + 1, row[j - 1] + 1, diag + (a[i - 1] != b[j - 1]));
      diag = up;
    }
  }
  return row[m];
}

static int starts_with(const char *s, const char *prefix) {
  return strncmp(s, prefix, strlen(prefix)) == 0;
}

/* A query word matches a candidate word as its prefix, or within 1 edit (4+ letters) or 2 edits (8+ letters). */
static int word_matches(const char *q, const char *c, int fuzzy) {
  if (starts_with(c, q)) return 1;
  if (!fuzzy) return 0;
  size_t n = strlen(q);
  int allowed = n >= 8 ? 2 : n >= 4 ? 1 : 0;
  return allowed > 0 && edit_distance(q, c) <= allowed;
}

/* Every query word matches some candidate word; an empty query matches nothing. */
static int all_words_match(const Words *q, const Words *c, int fuzzy) {
  if (q->count == 0) return 0;
  for (int i = 0; i < q->count; i++) {
    int found = 0;
    for (int j = 0; j < c->count && !found; j++) found = word_matches(q->tok[i], c->tok[j], fuzzy);
    if (!found) return 0;
  }
  return 1;
}

JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeFuzzyMatch(JNIEnv *env, jclass cls, jbyteArray q, jbyteArray candidate) {
  (void) cls;
  Words wq, wc;
  read_words(env, q, &wq);
  read_words(env, candidate, &wc);
  return all_words_match(&wq, &wc, 1);
}

/*
 * Weight of a result for a query, for (query, name, detail, wholePlace, poi). Results are sorted
 * by weight times distance (at least 2 km), ascending, so a smaller weight ranks higher: the name
 * equal to the query 0.2, starting with it 0.35, holding its words as word starts 0.5, containing
 * it 0.6, matching it loosely 0.8, the detail line holding its words 1.0, else 1.6. A whole place
 * (city, county, state, country) that the query names is worth a far trip (x0.05); a point of
 * interest of a listed category is preferred to other hits (x0.85).
 */
JNIEXPORT jdouble JNICALL Java_com_renvovo_map_MapHelium_nativePlaceWeight(JNIEnv *env, jclass cls,
    jbyteArray query, jbyteArray name, jbyteArray detail, jint wholePlace, jint poi) {
  (void) cls;
  Words wq, wn, wd;
  read_words(env, query, &wq);
  read_words(env, name, &wn);
  read_words(env, detail, &wd);
  if (wq.key[0] == 0) return 1.0;
  double w;
  if (strcmp(wn.key, wq.key) == 0) w = 0.2;
  else if (starts_with(wn.key, wq.key)) w = 0.35;
  else if (all_words_match(&wq, &wn, 0)) w = 0.5;
  else if (strstr(wn.key, wq.key) != NULL) w = 0.6;
  else if (all_words_match(&wq, &wn, 1)) w = 0.8;
  else if (all_words_match(&wq, &wd, 0)) w = 1.0;
  else w = 1.6;
  if (wholePlace) w *= w <= 0.6 ? 0.05 : 0.7;
  if (poi) w *= 0.85;
  return w;
}
