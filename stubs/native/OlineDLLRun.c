/*
 * Stand-in for OlineDLLRun.dll, the native library that every project window loads from the
 * working directory (unnamed/OlineLauncher.java, System.load). The original is not available;
 * this file holds exactly the native methods the Java code declares, with JNI names for the
 * package "unnamed":
 *   OlineLauncher      RunOlineGA, GetSN, GetEx, GetVa, GetSoftVa, GetWrVers, GetOw, GetFl,
 *                      AccCg, UpdateLic, SetLicencePath
 *   NewGGALaunchThread JavaRunOlineGA
 *   jOperGraph         PutPert
 *   MainProjectFrame   SetupHelp, ShowHelpPage, SendTree2C
 * Licence: the answers are those of a machine without a licence, and no key is ever accepted.
 * Optimisation: a greedy balancing of the project text (no genetic algorithm), result sent back
 * through OlineLauncher.SendResultBack.
 * Built with: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *             -o OlineDLLRun.dll OlineDLLRun.c
 */

#define _GNU_SOURCE
#include <jni.h>
#include <locale.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---------------------------------------------------------------------------------------- */
/* Small helpers                                                                            */
/* ---------------------------------------------------------------------------------------- */

typedef struct { char *p; size_t len, cap; } buf;

static void bput(buf *b, const char *s, size_t n)
{
    if (b->len + n + 1 > b->cap) {
        size_t nc = b->cap ? b->cap : 1024;
        while (b->len + n + 1 > nc) nc *= 2;
        b->p = realloc(b->p, nc);
        b->cap = nc;
    }
    memcpy(b->p + b->len, s, n);
    b->len += n;
    b->p[b->len] = 0;
}

static void bputs(buf *b, const char *s) { bput(b, s, strlen(s)); }

static void bprintf(buf *b, const char *fmt, ...)
{
    char tmp[512];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(tmp, sizeof tmp, fmt, ap);
    va_end(ap);
    if (n >= (int)sizeof tmp) n = sizeof tmp - 1;
    if (n > 0) bput(b, tmp, n);
}

/* Numbers are read and written with '.' whatever locale the JVM runs in. */
static locale_t c_locale_on(void)
{
    locale_t c = newlocale(LC_ALL_MASK, "C", (locale_t)0);
    return c ? uselocale(c) : (locale_t)0;
}

static void c_locale_off(locale_t old)
{
    if (old == (locale_t)0) return;
    locale_t c = uselocale(old);
    freelocale(c);
}

/* Copy of a Java string in modified UTF-8 ("" for null). */
static char *jstr(JNIEnv *env, jstring s)
{
    if (s == NULL) return strdup("");
    const char *u = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(u ? u : "");
    if (u) (*env)->ReleaseStringUTFChars(env, s, u);
    return r;
}

static char *jchars(JNIEnv *env, jcharArray a)
{
    if (a == NULL) return strdup("");
    jsize n = (*env)->GetArrayLength(env, a);
    jchar *c = (*env)->GetCharArrayElements(env, a, NULL);
    jstring s = (*env)->NewString(env, c, n);
    (*env)->ReleaseCharArrayElements(env, a, c, JNI_ABORT);
    char *r = jstr(env, s);
    (*env)->DeleteLocalRef(env, s);
    return r;
}

/* Calls obj.name(String) returning void. */
static void callstr(JNIEnv *env, jobject obj, const char *name, const char *text)
{
    if (obj == NULL || (*env)->ExceptionCheck(env)) return;
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, cls, name, "(Ljava/lang/String;)V");
    if (m != NULL) {
        jstring s = (*env)->NewStringUTF(env, text);
        (*env)->CallVoidMethod(env, obj, m, s);
        (*env)->DeleteLocalRef(env, s);
    }
    (*env)->DeleteLocalRef(env, cls);
}

static jobject getobj(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
    if (obj == NULL || (*env)->ExceptionCheck(env)) return NULL;
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID f = (*env)->GetFieldID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (f == NULL) return NULL;
    return (*env)->GetObjectField(env, obj, f);
}

/* System.out.println(text): the program redirects System.out to its console. */
static void sysout(JNIEnv *env, const char *text)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    if (sys == NULL) return;
    jfieldID f = (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;");
    jobject out = f ? (*env)->GetStaticObjectField(env, sys, f) : NULL;
    if (out != NULL) {
        jclass ps = (*env)->GetObjectClass(env, out);
        jmethodID m = (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V");
        jstring s = (*env)->NewStringUTF(env, text);
        if (m) (*env)->CallVoidMethod(env, out, m, s);
        (*env)->DeleteLocalRef(env, s);
        (*env)->DeleteLocalRef(env, ps);
        (*env)->DeleteLocalRef(env, out);
    }
    (*env)->DeleteLocalRef(env, sys);
}

/* ---------------------------------------------------------------------------------------- */
/* Licence: a machine without a licence                                                     */
/* ---------------------------------------------------------------------------------------- */

JNIEXPORT jstring JNICALL Java_unnamed_OlineLauncher_GetSN(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "D");           /* demo serial */
}

JNIEXPORT jstring JNICALL Java_unnamed_OlineLauncher_GetEx(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "01/01/2000");  /* dd/mm/yyyy, long expired */
}

JNIEXPORT jint JNICALL Java_unnamed_OlineLauncher_GetVa(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_unnamed_OlineLauncher_GetSoftVa(JNIEnv *env, jobject self)
{
    return 0;                                        /* 0 = no valid licence */
}

JNIEXPORT jstring JNICALL Java_unnamed_OlineLauncher_GetWrVers(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "N/A");
}

JNIEXPORT jstring JNICALL Java_unnamed_OlineLauncher_GetOw(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "N/A");
}

JNIEXPORT jstring JNICALL Java_unnamed_OlineLauncher_GetFl(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "NANA");        /* the program's own unlicensed flag */
}

JNIEXPORT jint JNICALL Java_unnamed_OlineLauncher_AccCg(JNIEnv *env, jobject self, jstring a,
                                                        jstring b, jstring c, jstring d)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_unnamed_OlineLauncher_UpdateLic(JNIEnv *env, jobject self,
                                                            jstring src, jstring dest)
{
    return 0;                                        /* only 2 would mean success */
}

JNIEXPORT jint JNICALL Java_unnamed_OlineLauncher_SetLicencePath(JNIEnv *env, jobject self,
                                                                 jstring path)
{
    return 0;
}

/* ---------------------------------------------------------------------------------------- */
/* Help                                                                                     */
/* ---------------------------------------------------------------------------------------- */

static char helpdir[4096];

static void slashes(char *s)
{
    for (; *s; s++) if (*s == '\\') *s = '/';
}

JNIEXPORT jint JNICALL Java_unnamed_MainProjectFrame_SetupHelp(JNIEnv *env, jobject self,
        jint helpid, jstring helpfile, jstring dir, jstring helpname)
{
    char *d = jstr(env, dir);
    snprintf(helpdir, sizeof helpdir, "%s", d);
    slashes(helpdir);
    free(d);
    return 0;
}

JNIEXPORT jint JNICALL Java_unnamed_MainProjectFrame_ShowHelpPage(JNIEnv *env, jobject self,
        jstring page)
{
    char *p = jstr(env, page);
    buf b = {0};
    bputs(&b, "Help page                   : ");
    if (strstr(p, "://") == NULL) bputs(&b, helpdir); /* a search URL is shown as it is */
    bputs(&b, p);
    slashes(b.p);
    sysout(env, b.p);
    free(b.p);
    free(p);
    return 0;
}

/* ---------------------------------------------------------------------------------------- */
/* PutPert: operators' schedule inside one station                                          */
/* ---------------------------------------------------------------------------------------- */

/* Value of " KEY=" in line [s,e), up to the next space; returns its length or -1. */
static int keyval(const char *s, const char *e, const char *key, const char **val)
{
    size_t kl = strlen(key);
    for (const char *p = s; p + kl <= e; p++) {
        if ((p == s || p[-1] == ' ') && memcmp(p, key, kl) == 0) {
            const char *v = p + kl, *q = v;
            while (q < e && *q != ' ') q++;
            *val = v;
            return (int)(q - v);
        }
    }
    return -1;
}

static double numval(const char *v, int n)
{
    char tmp[64];
    if (n <= 0) return 0;
    if (n > 63) n = 63;
    memcpy(tmp, v, n);
    tmp[n] = 0;
    return strtod(tmp, NULL);
}

typedef struct { int id, k, npred; int *pred; double t, start, end; int done; int *w; } pop;

/* Start time of o on the o->k workers free first (clamped to 1..workers, listed in order[]). */
static double earliest(pop *o, double *freeat, int workers, int *order, double ready)
{
    if (o->k < 1) o->k = 1;
    if (o->k > workers) o->k = workers;
    for (int w = 0; w < workers; w++) order[w] = w;
    for (int a = 0; a < o->k; a++)
        for (int b = a + 1; b < workers; b++)
            if (freeat[order[b]] < freeat[order[a]]) { int t = order[a]; order[a] = order[b]; order[b] = t; }
    double start = ready;
    for (int a = 0; a < o->k; a++) if (freeat[order[a]] > start) start = freeat[order[a]];
    return start;
}

JNIEXPORT jstring JNICALL Java_unnamed_jOperGraph_PutPert(JNIEnv *env, jobject self, jstring req)
{
    locale_t old = c_locale_on();
    char *text = jstr(env, req);
    int workers = 1, n = 0, cap = 16;
    pop *ops = calloc(cap, sizeof(pop));
    const char *v;
    int vl;

    for (char *s = text; *s;) {
        char *e = strchr(s, '\n');
        if (!e) e = s + strlen(s);
        /* the position string may hold anything: keys are read before it */
        const char *cut = s;
        while (cut < e && !(cut + 10 <= e && memcmp(cut, " POSITION=", 10) == 0)) cut++;
        if ((vl = keyval(s, cut, "NOFWORKERS=", &v)) >= 0) {
            workers = (int)numval(v, vl);
        } else if ((vl = keyval(s, cut, "OPERATION=", &v)) >= 0) {
            if (n == cap) { cap *= 2; ops = realloc(ops, cap * sizeof(pop)); }
            pop *o = &ops[n++];
            memset(o, 0, sizeof *o);
            o->id = (int)numval(v, vl);
            o->k = (vl = keyval(s, cut, "NOPERATORS=", &v)) >= 0 ? (int)numval(v, vl) : 1;
            o->t = (vl = keyval(s, cut, "TIME=", &v)) >= 0 ? numval(v, vl) : 0;
            if ((vl = keyval(s, cut, "PREDS=", &v)) > 0) {
                o->pred = malloc(sizeof(int) * (vl + 1));
                for (int i = 0; i < vl;) {
                    int j = i;
                    while (j < vl && v[j] != ';') j++;
                    if (j > i) o->pred[o->npred++] = (int)numval(v + i, j - i);
                    i = j + 1;
                }
            }
        }
        s = *e ? e + 1 : e;
    }
    if (workers < 1) workers = 1;

    /* Predecessors on other stations have ended before this one starts: only those sent count.
       Each step schedules, among the operations whose predecessors are done, the one that can
       start first, on the workers that are free first. */
    double *freeat = calloc(workers, sizeof(double));
    int *order = malloc(sizeof(int) * workers);
    for (int left = n; left > 0; left--) {
        int best = -1;
        double beststart = 0;
        for (int cycle = 0; cycle < 2 && best < 0; cycle++) {
            for (int i = 0; i < n; i++) {
                pop *o = &ops[i];
                if (o->done) continue;
                double ready = 0;
                int ok = 1;
                for (int p = 0; p < o->npred; p++)
                    for (int j = 0; j < n; j++)
                        if (ops[j].id == o->pred[p]) {
                            if (!ops[j].done) ok = 0;
                            else if (ops[j].end > ready) ready = ops[j].end;
                        }
                /* a precedence cycle among them: the second round takes them in order */
                if (!ok && cycle == 0) continue;
                double start = earliest(o, freeat, workers, order, ready);
                if (best < 0 || start < beststart) { best = i; beststart = start; }
            }
        }
        pop *o = &ops[best];
        earliest(o, freeat, workers, order, 0);
        o->start = beststart;
        o->end = beststart + o->t;
        o->done = 1;
        o->w = malloc(sizeof(int) * o->k);
        for (int a = 0; a < o->k; a++) { o->w[a] = order[a]; freeat[order[a]] = o->end; }
    }

    buf out = {0};
    bputs(&out, "");   /* an empty reply when nothing was sent */
    for (int i = 0; i < n; i++) {
        pop *o = &ops[i];
        /* workers listed in increasing order, as the operator list "0;2;" */
        for (int a = 0; a < o->k; a++)
            for (int b = a + 1; b < o->k; b++)
                if (o->w[b] < o->w[a]) { int t = o->w[a]; o->w[a] = o->w[b]; o->w[b] = t; }
        bprintf(&out, "OP=%d START=%.4f OPERS=", o->id, o->start);
        for (int a = 0; a < o->k; a++) bprintf(&out, "%d;", o->w[a]);
        bputs(&out, " \n");
        free(o->w);
        free(o->pred);
    }
    c_locale_off(old);
    jstring r = (*env)->NewStringUTF(env, out.p);
    free(out.p);
    free(ops);
    free(freeat);
    free(order);
    free(text);
    return r;
}

/* ---------------------------------------------------------------------------------------- */
/* SendTree2C: final percentages of the variant tree and its flags                          */
/* ---------------------------------------------------------------------------------------- */

typedef struct {
    char *f[11];          /* id,p0,p1,indeter,precstr,rootstr,flagstr,link,x,y,name */
    double p0, p1, rest;
    int nsucc, *succ, npar, nest, kind, done;
    const char *flag;
} tnode;

static int estimated(tnode *c) { return c->kind == 'i' || c->p0 < 0; }

JNIEXPORT jstring JNICALL Java_unnamed_MainProjectFrame_SendTree2C(JNIEnv *env, jobject self,
        jstring commands, jint cookie)
{
    locale_t old = c_locale_on();
    char *text = jstr(env, commands);
    char *s = text, *e = strchr(s, '\n');
    if (e) *e = 0;
    int n = atoi(s);
    if (n < 0) n = 0;
    tnode *t = calloc(n ? n : 1, sizeof(tnode));
    int got = 0;
    s = e ? e + 1 : s + strlen(s);
    while (got < n && *s) {
        e = strchr(s, '\n');
        if (e) *e = 0;
        size_t l = strlen(s);
        if (l && s[l - 1] == '\r') s[l - 1] = 0;
        tnode *x = &t[got++];
        char *p = s;
        for (int i = 0; i < 11; i++) {
            x->f[i] = p;
            if (i == 10) break;          /* the name is the rest of the line */
            while (*p && *p != ',' && *p != '\t') p++;
            if (*p) *p++ = 0;
        }
        s = e ? e + 1 : s + l;
    }
    n = got;

    for (int i = 0; i < n; i++) {
        tnode *x = &t[i];
        x->p0 = strtod(x->f[1], NULL);
        x->p1 = strtod(x->f[2], NULL);
        x->kind = x->f[5][0] == 'r' ? 'r' : (x->f[5][0] == 'i' ? 'i' : 'n');
        x->succ = malloc(sizeof(int) * (strlen(x->f[4]) + 1));
        for (char *q = x->f[4]; *q;) {
            int val = 0, digits = 0;
            while (*q && *q != ';') { if (*q >= '0' && *q <= '9') { val = val * 10 + *q - '0'; digits++; } q++; }
            if (*q) q++;
            if (digits && val < n && val != i) x->succ[x->nsucc++] = val;
        }
    }
    for (int i = 0; i < n; i++)
        for (int j = 0; j < t[i].nsucc; j++) t[t[i].succ[j]].npar++;

    /* Share of a successor in its parent: a normal node its own percentage, an inverse node or
       a normal one without a percentage (<0) what its siblings leave of 100, split evenly. */
    for (int i = 0; i < n; i++) {
        tnode *x = &t[i];
        double sum = 0;
        for (int j = 0; j < x->nsucc; j++) {
            tnode *c = &t[x->succ[j]];
            if (estimated(c)) x->nest++;
            else sum += c->p0;
        }
        x->rest = 100.0 - sum;
        for (int j = 0; j < x->nsucc; j++) {
            tnode *c = &t[x->succ[j]];
            if (!estimated(c)) continue;
            if (x->rest < -0.01) c->flag = "Percentage impossible";
            else if (c->kind != 'i' && !c->flag) c->flag = "Percentage estimated";
        }
    }
    for (int i = 0; i < n; i++) {
        tnode *x = &t[i];
        if (x->nsucc == 0) continue;
        double diff = x->nest ? (x->rest < 0 ? x->rest : 0) : x->rest;
        if (diff > 0.01 || diff < -0.01) x->flag = "Sum of succs not 100";
    }

    /* Final percentage = sum over the parents of parent's final * share / 100, from the top. */
    int *pending = malloc(sizeof(int) * (n ? n : 1));
    for (int i = 0; i < n; i++) {
        tnode *x = &t[i];
        pending[i] = x->npar;
        if (x->npar) x->p1 = 0;
        else if (x->kind == 'n' && x->p0 >= 0) x->p1 = x->p0;
        else if (x->kind == 'r' && strncmp(x->f[5], "rm", 2) == 0 && x->p0 >= 0) x->p1 = x->p0;
        else x->p1 = 100.0;
    }
    for (int progress = 1; progress;) {
        progress = 0;
        for (int i = 0; i < n; i++) {
            tnode *x = &t[i];
            if (x->done || pending[i] != 0) continue;
            x->done = 1;
            progress = 1;
            for (int j = 0; j < x->nsucc; j++) {
                tnode *c = &t[x->succ[j]];
                double share = !estimated(c) ? c->p0 : (x->rest > 0 ? x->rest / x->nest : 0);
                c->p1 += x->p1 * share / 100.0;
                pending[x->succ[j]]--;
            }
        }
    }

    buf out = {0};
    bprintf(&out, "%d\n", n);
    for (int i = 0; i < n; i++) {
        tnode *x = &t[i];
        bprintf(&out, "%d,%s,", i, x->f[1]);
        if (x->done) bprintf(&out, "%.6g,", x->p1);
        else bprintf(&out, "%s,", x->f[2]);      /* in a cycle: left as it was */
        bprintf(&out, "%s,%s,%s,%s,", x->f[3], x->f[4], x->f[5], x->flag ? x->flag : "");
        bputs(&out, x->f[7]); bputs(&out, ",");
        bputs(&out, x->f[8]); bputs(&out, ",");
        bputs(&out, x->f[9]); bputs(&out, ",");
        bputs(&out, x->f[10]); bputs(&out, "\n");
        free(x->succ);
    }
    c_locale_off(old);
    jstring r = (*env)->NewStringUTF(env, out.p);
    free(out.p);
    free(pending);
    free(t);
    free(text);
    return r;
}

/* ---------------------------------------------------------------------------------------- */
/* Project text (tagged format written by jTableOperation.NewSaveFileMemory)               */
/* ---------------------------------------------------------------------------------------- */

typedef struct { const char *p; int n; } str;

static int streq(str a, str b) { return a.n == b.n && memcmp(a.p, b.p, a.n) == 0; }
/* A free position attribute: "*", empty, or "Any..." (the loaders turn "Any" into "*"). */
static int wild(str a) { return a.n == 0 || a.p[0] == '*' || (a.n >= 3 && memcmp(a.p, "Any", 3) == 0); }
/* A free attribute of one operator on the right part ('*'; empty also counted free here). */
static int wildr(str a) { return a.n == 0 || a.p[0] == '*'; }

/* Body of a section, as EvveTor_2.ExtractParagraphODLike finds it. */
static int section(const char *text, const char *tag, const char *endtag, const char **b,
                   const char **e)
{
    const char *s = strstr(text, tag);
    if (!s) return 0;
    s += strlen(tag);
    while (*s && *s != '\r' && *s != '\n') s++;
    if (!*s || !s[1]) return 0;
    s++;
    const char *end = strstr(s, endtag);
    if (!end) return 0;
    *b = s;
    *e = end;
    return 1;
}

/* Next record of a section, split like EvveTor.ODTokenizer: TAB-separated fields, a field
   starting with '"' runs to the next "\"<TAB>" and loses its quotes, "//" lines and empty lines
   are skipped. Returns the field count, -1 at the end. */
#define MAXF 40
static int record(const char **pp, const char *end, str *f)
{
    const char *p = *pp;
    while (p < end) {
        const char *e = p;
        while (e < end && *e != '\n' && *e != '\r') e++;
        const char *next = e;
        if (next < end && *next == '\r' && next + 1 < end && next[1] == '\n') next += 2;
        else if (next < end) next++;
        int len = (int)(e - p);
        if (len == 0 || (len >= 2 && p[0] == '/' && p[1] == '/')) { p = next; continue; }
        int n = 0, cur = 0;
        for (;;) {
            if (cur >= len) {
                if (cur == len && cur > 0 && p[cur - 1] == '\t' && n < MAXF) {
                    f[n].p = p + cur; f[n].n = 0; n++;
                }
                break;
            }
            int q = p[cur] == '"', stop, skip = 1;
            if (!q) {
                stop = cur;
                while (stop < len && p[stop] != '\t') stop++;
                if (stop == len) skip = 0;
            } else {
                stop = cur + 1;
                while (stop + 1 < len && !(p[stop] == '"' && p[stop + 1] == '\t')) stop++;
                if (stop + 1 < len) stop++; else { stop = len; skip = 0; }
            }
            if (n < MAXF) {
                f[n].p = p + cur; f[n].n = stop - cur;
                if (q && f[n].n > 1) { f[n].p++; f[n].n -= 2; }
                n++;
            }
            cur = stop + skip;
            if (!skip) cur = len + 1;
        }
        *pp = next;
        return n;
    }
    *pp = end;
    return -1;
}

/* Number value as ODTokenizer gives it (Double of the text, 0 when it is not one). */
static double num(str s)
{
    char tmp[64];
    int a = 0, b = s.n;
    while (a < b && (unsigned char)s.p[a] <= ' ') a++;
    while (b > a && (unsigned char)s.p[b - 1] <= ' ') b--;
    if (b - a <= 0 || b - a > 63) return 0;
    memcpy(tmp, s.p + a, b - a);
    tmp[b - a] = 0;
    char *end;
    double v = strtod(tmp, &end);
    if (*end == 'f' || *end == 'F' || *end == 'd' || *end == 'D') end++;
    return *end ? 0 : v;
}

typedef struct {
    str name, link, lpos[3], rpos;
    int dur, rtype, linknr, fix, opers, zone, station, movable, kept;
    int npred, *pred, unit, lo;
} Op;

typedef struct { int kind, cycle, opers; str lpos[3], rpos; } Ws;
typedef struct { str name, lpos[3]; int type, fix; } Link;

/* What a station holds while the greedy fills it. */
typedef struct {
    long load;
    int nops;
    int common;     /* -3 empty, -1 mixed or unlinked, else the one link of all its operations */
    int fixmode;    /* -1 none, -2 a fixed unlinked operation, else link of its fixed ones */
    str slot[3];    /* cumulated left position attributes (p==NULL: free) */
} WsState;

typedef struct {
    Op *op; int nop;
    Ws *ws; int nws;
    Link *li; int nli;
    unsigned char **zone; int nzone;
} Project;

static int opfix(Project *pr, Op *o) { return o->linknr >= 0 ? pr->li[o->linknr].fix : o->fix; }

/* Left attribute p of the operation's final position: a linked one takes its link's. */
static str finalleft(Project *pr, Op *o, int p)
{
    return o->linknr >= 0 ? pr->li[o->linknr].lpos[p] : o->lpos[p];
}

/* OLAsk4Position.GetSeparateAttributesRight on a right part ("A+B;L;;"): [attr][operator]. */
static void splitright(str r, int nofops, str *res)
{
    static const char star[] = "*";
    for (int i = 0; i < 3 * nofops; i++) { res[i].p = star; res[i].n = 1; }
    str attr[3];
    for (int i = 0; i < 3; i++) { attr[i].p = star; attr[i].n = 1; }
    int cur = 0;
    for (int p = 0; p < 3; p++) {
        int nx = cur;
        while (nx < r.n && r.p[nx] != ';') nx++;
        if (nx >= r.n) break;
        attr[p].p = r.p + cur; attr[p].n = nx - cur;
        cur = nx + 1;
    }
    for (int i = 0; i < 3; i++) {
        int start = 0;
        for (int j = 0; j < nofops; j++) {
            int c = start;
            while (c < attr[i].n && attr[i].p[c] != '+') c++;
            res[i * nofops + j].p = attr[i].p + start;
            res[i * nofops + j].n = c - start;
            if (c >= attr[i].n) break;
            start = c + 1;
        }
    }
}

/* jTableOperation.AreRightPositionCompatible */
static int rightok(Op *o, Ws *w)
{
    int wn = w->opers, on = o->opers, ok = 1;
    str *ws = malloc(sizeof(str) * 3 * (wn > 0 ? wn : 1));
    str *os = malloc(sizeof(str) * 3 * (on > 0 ? on : 1));
    splitright(w->rpos, wn, ws);
    splitright(o->rpos, on, os);
    int freeslots[3] = {0, 0, 0};
    for (int i = 0; i < 3; i++)
        for (int j = 0; j < wn; j++) if (wildr(ws[i * wn + j])) freeslots[i]++;
    if (freeslots[0] + freeslots[1] + freeslots[2] != 3 * wn) {
        for (int i = 0; i < 3 && ok; i++) {
            if (freeslots[i] == wn) continue;
            int outside = 0;
            for (int j = 0; j < on; j++) {
                if (wildr(os[i * on + j])) continue;
                int k;
                for (k = 0; k < wn; k++) if (streq(os[i * on + j], ws[i * wn + k])) break;
                if (k == wn) outside++;
            }
            if (outside > freeslots[i]) ok = 0;
        }
    }
    free(ws);
    free(os);
    return ok;
}

/* jWSGraph.IsStationOk4Operation for operation o joining station s in state st. */
static int stationok(Project *pr, Op *o, int s, WsState *st)
{
    Ws *w = &pr->ws[s];
    if (o->opers > w->opers) return 0;
    if (o->zone != 0 && !pr->zone[o->zone][s]) return 0;
    for (int p = 0; p < 3; p++) {
        str a = finalleft(pr, o, p);
        if (!wild(a) && st->slot[p].p && !streq(a, st->slot[p])) return 0;
    }
    if (!rightok(o, w)) return 0;
    if (opfix(pr, o) && st->nops > 0 && !(o->linknr >= 0 && st->common == o->linknr)) return 0;
    if (st->fixmode == -2) return 0;
    if (st->fixmode >= 0 && st->fixmode != o->linknr) return 0;
    if (o->linknr < 0) return o->rtype == w->kind;
    int lt = pr->li[o->linknr].type;
    return (lt > 0 && w->kind > 0) || (lt == 0 && w->kind == 0);
}

static void addtostation(Project *pr, Op *o, WsState *st)
{
    st->load += o->dur;
    if (st->nops == 0) st->common = o->linknr;
    else if (st->common != o->linknr) st->common = -1;
    st->nops++;
    if (opfix(pr, o)) {
        if (o->linknr < 0) st->fixmode = -2;
        else if (st->fixmode != -2) st->fixmode = o->linknr;
    }
    for (int p = 0; p < 3; p++) {
        str a = finalleft(pr, o, p);
        if (!wild(a) && !st->slot[p].p) st->slot[p] = a;
    }
}

static void readproject(const char *text, Project *pr)
{
    const char *b, *e, *p;
    str f[MAXF];
    int n, cap;
    memset(pr, 0, sizeof *pr);

    if (section(text, "<WORKSTATION TABLE>", "</WORKSTATION TABLE>", &b, &e)) {
        cap = 16; pr->ws = calloc(cap, sizeof(Ws));
        for (p = b; (n = record(&p, e, f)) >= 0;) {
            if (n < 7) continue;
            if (pr->nws == cap) { cap *= 2; pr->ws = realloc(pr->ws, cap * sizeof(Ws)); }
            Ws *w = &pr->ws[pr->nws++];
            memset(w, 0, sizeof *w);
            char k = f[2].n ? f[2].p[0] : 'M';
            w->kind = k == 'R' ? 1 : (k == 'A' ? 2 : 0);
            w->cycle = (int)num(f[4]);
            if (w->cycle <= 0) w->cycle = 100;
            w->opers = (int)num(f[6]);
            if (w->opers <= 0) w->opers = 1;
            for (int i = 0; i < 3; i++) if (n > 7 + i) w->lpos[i] = f[7 + i];
            if (n > 10) w->rpos = f[10];
        }
    }

    if (section(text, "<LINK TABLE>", "</LINK TABLE>", &b, &e)) {
        cap = 16; pr->li = calloc(cap, sizeof(Link));
        for (p = b; (n = record(&p, e, f)) >= 0;) {
            if (n < 11) continue;
            if (pr->nli == cap) { cap *= 2; pr->li = realloc(pr->li, cap * sizeof(Link)); }
            Link *l = &pr->li[pr->nli++];
            memset(l, 0, sizeof *l);
            l->name = f[1];
            l->type = f[2].n && f[2].p[0] == 'R' ? 1 : 0;
            l->fix = (int)num(f[3]) > 0;
            for (int i = 0; i < 3; i++) l->lpos[i] = f[4 + i];
        }
    }

    /* Zone 0 puts no limit; zone k lists its stations as "(a:b)(c:d)", "{}" meaning all. */
    pr->nzone = 1;
    int zcap = 16;
    pr->zone = calloc(zcap, sizeof(unsigned char *));
    int nws1 = pr->nws > 0 ? pr->nws : 1;
    pr->zone[0] = malloc(nws1);
    memset(pr->zone[0], 1, nws1);
    if (section(text, "<ZONE TABLE>", "</ZONE TABLE>", &b, &e)) {
        free(pr->zone[0]);
        pr->nzone = 0;
        for (p = b; (n = record(&p, e, f)) >= 0;) {
            if (n < 3) continue;
            if (pr->nzone == zcap) { zcap *= 2; pr->zone = realloc(pr->zone, zcap * sizeof(unsigned char *)); }
            unsigned char *z = malloc(nws1);
            str s = f[2];
            if (s.n >= 2 && s.p[0] == '{' && s.p[1] == '}') memset(z, 1, nws1);
            else {
                memset(z, 0, nws1);
                for (int i = 0; i < s.n;) {
                    while (i < s.n && s.p[i] != '(') i++;
                    if (i >= s.n) break;
                    int a = atoi(s.p + i + 1);
                    while (i < s.n && s.p[i] != ':') i++;
                    int c = i < s.n ? atoi(s.p + i + 1) : a;
                    for (int k = a < 0 ? 0 : a; k <= c && k < pr->nws; k++) z[k] = 1;
                    while (i < s.n && s.p[i] != ')') i++;
                }
            }
            pr->zone[pr->nzone++] = z;
        }
        if (pr->nzone == 0) { pr->zone[0] = malloc(nws1); memset(pr->zone[0], 1, nws1); pr->nzone = 1; }
    }

    if (section(text, "<OPERATION TABLE>", "</OPERATION TABLE>", &b, &e)) {
        cap = 64; pr->op = calloc(cap, sizeof(Op));
        for (p = b; (n = record(&p, e, f)) >= 0;) {
            if (n < 8) continue;
            if (pr->nop == cap) { cap *= 2; pr->op = realloc(pr->op, cap * sizeof(Op)); }
            Op *o = &pr->op[pr->nop++];
            memset(o, 0, sizeof *o);
            o->name = f[1];
            o->dur = (int)num(f[4]);
            o->rtype = f[3].n && (f[3].p[0] == 'R' || f[3].p[0] == 'r') && o->dur > 0;
            o->linknr = -1;
            if (f[5].n && !(f[5].n == 4 && memcmp(f[5].p, "None", 4) == 0))
                for (int i = 0; i < pr->nli; i++)
                    if (streq(f[5], pr->li[i].name)) { o->linknr = i; break; }
            o->fix = (int)num(f[6]) > 0;
            o->opers = (int)num(f[7]);
            if (o->opers <= 0) o->opers = 1;
            for (int i = 0; i < 3; i++) if (n > 8 + i) o->lpos[i] = f[8 + i];
            if (n > 11) o->rpos = f[11];
            else { o->rpos.p = "*;"; o->rpos.n = 2; }
            o->zone = n > 12 ? (int)num(f[12]) : 0;
            if (o->zone < 0 || o->zone >= pr->nzone) o->zone = 0;
            o->station = -1;
            o->movable = 1;
        }
    }

    if (section(text, "<PRECEDENCE CONSTRAINTS>", "</PRECEDENCE CONSTRAINTS>", &b, &e)) {
        for (p = b; (n = record(&p, e, f)) >= 0;) {
            if (n < 2) continue;
            int a = (int)num(f[0]), c = (int)num(f[1]);
            if (a < 0 || c < 0 || a >= pr->nop || c >= pr->nop) break;
            Op *o = &pr->op[a];
            if (a == c) continue;
            int i;
            for (i = 0; i < o->npred && o->pred[i] != c; i++) ;
            if (i < o->npred) continue;
            o->pred = realloc(o->pred, sizeof(int) * (o->npred + 1));
            o->pred[o->npred++] = c;
        }
    }

    if (section(text, "<OPERATION STATION TABLE>", "</OPERATION STATION TABLE>", &b, &e)) {
        for (p = b; (n = record(&p, e, f)) >= 0;) {
            if (n < 2) continue;
            int a = (int)num(f[0]), s = (int)num(f[1]);
            if (a < 0 || a >= pr->nop || s >= pr->nws) break;
            if (s >= 0) {
                pr->op[a].station = s;
                pr->op[a].movable = n > 2 ? (int)num(f[2]) == 1 : 1;
            }
        }
    }
}

static void freeproject(Project *pr)
{
    for (int i = 0; i < pr->nop; i++) free(pr->op[i].pred);
    for (int i = 0; i < pr->nzone; i++) free(pr->zone[i]);
    free(pr->zone);
    free(pr->op);
    free(pr->ws);
    free(pr->li);
}

/* Strongly connected groups of operations, with the operations of one link tied together, so
   that a link and whatever its precedences force between its operations go as one unit.
   Iterative Tarjan (the Java thread's stack is small). Returns the number of units. */
static int makeunits(Project *pr, int *succstart, int *succ)
{
    int n = pr->nop, idx = 0, nunit = 0, sp = 0, cs = 0;
    int *index = malloc(sizeof(int) * n), *low = malloc(sizeof(int) * n);
    int *onst = calloc(n, sizeof(int)), *stack = malloc(sizeof(int) * n);
    int *cnode = malloc(sizeof(int) * n), *cedge = malloc(sizeof(int) * n);
    for (int i = 0; i < n; i++) index[i] = -1;
    for (int r = 0; r < n; r++) {
        if (index[r] >= 0) continue;
        cnode[cs] = r; cedge[cs] = succstart[r]; cs++;
        index[r] = low[r] = idx++; stack[sp++] = r; onst[r] = 1;
        while (cs > 0) {
            int v = cnode[cs - 1];
            if (cedge[cs - 1] < succstart[v + 1]) {
                int w = succ[cedge[cs - 1]++];
                if (index[w] < 0) {
                    index[w] = low[w] = idx++; stack[sp++] = w; onst[w] = 1;
                    cnode[cs] = w; cedge[cs] = succstart[w]; cs++;
                } else if (onst[w] && index[w] < low[v]) low[v] = index[w];
            } else {
                if (low[v] == index[v]) {
                    int w;
                    do { w = stack[--sp]; onst[w] = 0; pr->op[w].unit = nunit; } while (w != v);
                    nunit++;
                }
                cs--;
                if (cs > 0) {
                    int u = cnode[cs - 1];
                    if (low[v] < low[u]) low[u] = low[v];
                }
            }
        }
    }
    free(index); free(low); free(onst); free(stack); free(cnode); free(cedge);
    return nunit;
}

/* Greedy balancing. Writes the new stations into pr->op[].station; returns the number of
   operations left without a station and lists them in log. */
static int balance(Project *pr, buf *log)
{
    int n = pr->nop, nws = pr->nws;
    if (n == 0) return 0;

    /* operations that keep their station: fixed or unmovable ones already assigned */
    for (int i = 0; i < n; i++) {
        Op *o = &pr->op[i];
        o->kept = o->station >= 0 && o->station < nws && (opfix(pr, o) || !o->movable);
        if (!o->kept) o->station = -1;
    }

    /* graph: predecessor -> operation, plus both ways between operations of one link */
    int ne = 0;
    for (int i = 0; i < n; i++) ne += pr->op[i].npred;
    int *lastoflink = malloc(sizeof(int) * (pr->nli ? pr->nli : 1));
    for (int i = 0; i < pr->nli; i++) lastoflink[i] = -1;
    int *from = malloc(sizeof(int) * (ne + 2 * n + 1)), *to = malloc(sizeof(int) * (ne + 2 * n + 1));
    ne = 0;
    for (int i = 0; i < n; i++) {
        Op *o = &pr->op[i];
        for (int j = 0; j < o->npred; j++) { from[ne] = o->pred[j]; to[ne] = i; ne++; }
        if (o->linknr >= 0) {
            int l = lastoflink[o->linknr];
            if (l >= 0) { from[ne] = l; to[ne] = i; ne++; from[ne] = i; to[ne] = l; ne++; }
            lastoflink[o->linknr] = i;
        }
    }
    int *succstart = calloc(n + 1, sizeof(int)), *succ = malloc(sizeof(int) * (ne + 1));
    for (int k = 0; k < ne; k++) succstart[from[k] + 1]++;
    for (int i = 0; i < n; i++) succstart[i + 1] += succstart[i];
    int *fill = malloc(sizeof(int) * (n + 1));
    memcpy(fill, succstart, sizeof(int) * (n + 1));
    for (int k = 0; k < ne; k++) succ[fill[from[k]]++] = to[k];

    int nu = makeunits(pr, succstart, succ);

    /* units in an order keeping precedences, lowest operation first among the ready ones */
    int *first = malloc(sizeof(int) * nu), *indeg = calloc(nu, sizeof(int));
    int *kst = malloc(sizeof(int) * nu), *hi = malloc(sizeof(int) * nu);
    int *order = malloc(sizeof(int) * nu), *done = calloc(nu, sizeof(int));
    for (int u = 0; u < nu; u++) { first[u] = -1; kst[u] = -1; hi[u] = nws - 1; }
    for (int i = 0; i < n; i++) {
        Op *o = &pr->op[i];
        if (first[o->unit] < 0) first[o->unit] = i;
        if (o->kept && kst[o->unit] < 0) kst[o->unit] = o->station;
    }
    for (int k = 0; k < ne; k++)
        if (pr->op[from[k]].unit != pr->op[to[k]].unit) indeg[pr->op[to[k]].unit]++;
    for (int c = 0; c < nu; c++) {
        int best = -1;
        for (int u = 0; u < nu; u++)
            if (!done[u] && indeg[u] == 0 && (best < 0 || first[u] < first[best])) best = u;
        done[best] = 1;
        order[c] = best;
        for (int i = first[best]; i < n; i++) {
            if (pr->op[i].unit != best) continue;
            for (int k = succstart[i]; k < succstart[i + 1]; k++)
                if (pr->op[succ[k]].unit != best) indeg[pr->op[succ[k]].unit]--;
        }
    }

    /* latest station allowed by kept operations further down the precedences */
    for (int c = nu - 1; c >= 0; c--) {
        int u = order[c];
        for (int i = first[u]; i < n; i++) {
            if (pr->op[i].unit != u) continue;
            for (int k = succstart[i]; k < succstart[i + 1]; k++) {
                int v = pr->op[succ[k]].unit;
                if (v == u) continue;
                if (kst[v] >= 0 && kst[v] < hi[u]) hi[u] = kst[v];
                if (hi[v] < hi[u]) hi[u] = hi[v];
            }
        }
    }

    WsState *st = calloc(nws ? nws : 1, sizeof(WsState));
    for (int s = 0; s < nws; s++) {
        st[s].common = -3;
        st[s].fixmode = -1;
        for (int p = 0; p < 3; p++) if (!wild(pr->ws[s].lpos[p])) st[s].slot[p] = pr->ws[s].lpos[p];
    }
    for (int i = 0; i < n; i++)
        if (pr->op[i].kept) addtostation(pr, &pr->op[i], &st[pr->op[i].station]);

    int unplaced = 0;
    for (int c = 0; c < nu; c++) {
        int u = order[c], lo = 0, top = hi[u];
        long dur = 0;
        int nfree = 0;
        for (int i = first[u]; i < n; i++) {
            Op *o = &pr->op[i];
            if (o->unit != u) continue;
            if (!o->kept) { nfree++; dur += o->dur; }
            /* an unassigned predecessor passes on the bound it had */
            for (int j = 0; j < o->npred; j++) {
                Op *q = &pr->op[o->pred[j]];
                int qs = q->station >= 0 ? q->station : q->lo;
                if (q->unit != u && qs > lo) lo = qs;
            }
        }
        if (nfree == 0) continue;
        if (kst[u] >= 0) {              /* with kept operations: their station or none */
            if (kst[u] < lo || kst[u] > top) top = -1;
            else lo = top = kst[u];
        }
        int placed = -1;
        for (int s = lo; s <= top && s < nws && placed < 0; s++) {
            if (st[s].load + dur > pr->ws[s].cycle) continue;
            WsState tmp = st[s];
            int ok = 1;
            for (int i = first[u]; i < n && ok; i++) {
                Op *o = &pr->op[i];
                if (o->unit != u || o->kept) continue;
                if (!stationok(pr, o, s, &tmp)) ok = 0;
                else addtostation(pr, o, &tmp);
            }
            if (ok) { st[s] = tmp; placed = s; }
        }
        for (int i = first[u]; i < n; i++) {
            Op *o = &pr->op[i];
            if (o->unit != u || o->kept) continue;
            o->station = placed;
            o->lo = lo;
            if (placed < 0) {
                unplaced++;
                bprintf(log, "- %.*s\n", o->name.n, o->name.p);
            }
        }
    }

    free(st); free(first); free(indeg); free(kst); free(hi); free(order); free(done);
    free(succstart); free(succ); free(fill); free(from); free(to); free(lastoflink);
    return unplaced;
}

/* Balances the project text; returns the result text (malloc) or NULL when it can't be read.
   summary gets a short report, missing the names of the operations left unassigned. */
static char *optimize(const char *text, buf *summary, buf *missing, int *nmissing)
{
    const char *b, *e;
    Project pr;
    locale_t old = c_locale_on();
    if (!section(text, "<OPERATION STATION TABLE>", "</OPERATION STATION TABLE>", &b, &e)
        || !section(text, "<OPERATION TABLE>", "</OPERATION TABLE>", &b, &e)) {
        c_locale_off(old);
        return NULL;
    }
    readproject(text, &pr);
    bprintf(summary, "Balancing %d operations on %d workstations.\n", pr.nop, pr.nws);

    /* movable flags as read, for the rewritten table */
    int *movable = malloc(sizeof(int) * (pr.nop ? pr.nop : 1));
    for (int i = 0; i < pr.nop; i++) movable[i] = pr.op[i].movable;
    *nmissing = balance(&pr, missing);

    long *load = calloc(pr.nws ? pr.nws : 1, sizeof(long));
    int *count = calloc(pr.nws ? pr.nws : 1, sizeof(int));
    for (int i = 0; i < pr.nop; i++)
        if (pr.op[i].station >= 0) { load[pr.op[i].station] += pr.op[i].dur; count[pr.op[i].station]++; }
    for (int s = 0; s < pr.nws; s++)
        bprintf(summary, "Workstation %d: %d operations, load %ld of cycle time %d\n", s + 1,
                count[s], load[s], pr.ws[s].cycle);

    buf out = {0};
    section(text, "<OPERATION STATION TABLE>", "</OPERATION STATION TABLE>", &b, &e);
    bput(&out, text, b - text);
    bputs(&out, "//OPERATION ID[INT]\tSTATION ID[INT]\tMOVABLE [I1]\n");
    for (int i = 0; i < pr.nop; i++) bprintf(&out, "%d\t%d\t%d\n", i, pr.op[i].station, movable[i]);
    bputs(&out, e);

    free(load); free(count); free(movable);
    freeproject(&pr);
    c_locale_off(old);
    return out.p ? out.p : strdup("");
}

/* One run for either entry point: launcher = the OlineLauncher that takes the result, logger =
   the object whose AppendLog gets the report (NULL: messages go to GGASendMessage). */
static jint run(JNIEnv *env, jcharArray project, jobject launcher, jobject logger)
{
    char *text = jchars(env, project);
    buf summary = {0}, missing = {0};
    int nmissing = 0;
    char *result = optimize(text, &summary, &missing, &nmissing);
    free(text);
    if (result == NULL) {
        const char *m = "The optimizer could not read the project.";
        if (logger) { callstr(env, logger, "AppendLog", m); callstr(env, logger, "AppendLog", "\n"); }
        else callstr(env, launcher, "GGASendMessage", m);
        free(summary.p); free(missing.p);
        return 1;
    }
    if (logger) callstr(env, logger, "AppendLog", summary.p);
    else sysout(env, "Optimization (greedy)       : done");
    callstr(env, launcher, "SendResultBack", result);
    if (nmissing > 0) {
        buf m = {0};
        bprintf(&m, "%d operation(s) fit on no workstation and stay unassigned:\n", nmissing);
        bputs(&m, missing.p);
        if (logger) callstr(env, logger, "AppendLog", m.p);
        else callstr(env, launcher, "GGASendMessage", m.p);
        free(m.p);
    }
    if (logger) callstr(env, logger, "AppendLog", "Result sent back.\n");
    free(result); free(summary.p); free(missing.p);
    return 0;
}

JNIEXPORT jint JNICALL Java_unnamed_OlineLauncher_RunOlineGA(JNIEnv *env, jobject self,
        jcharArray project, jint age, jint size)
{
    return run(env, project, self, NULL);
}

/* NewGGALaunchThread has no SendResultBack: the result goes to the project window's launcher
   (owner.owner.olrun), the report to the thread's AppendLog. */
JNIEXPORT jint JNICALL Java_unnamed_NewGGALaunchThread_JavaRunOlineGA(JNIEnv *env, jobject self,
        jcharArray project, jint age, jint size)
{
    jobject gl = getobj(env, self, "owner", "Lunnamed/NewGGALauncher;");
    jobject frame = getobj(env, gl, "owner", "Lunnamed/MainProjectFrame;");
    jobject olrun = getobj(env, frame, "olrun", "Lunnamed/OlineLauncher;");
    if (olrun == NULL) {
        if ((*env)->ExceptionCheck(env)) return 1;
        callstr(env, self, "AppendLog", "No launcher to take the result.\n");
        return 1;
    }
    return run(env, project, olrun, self);
}
