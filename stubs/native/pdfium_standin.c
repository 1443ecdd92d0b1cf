/*
 * Stand-in for the PDF renderer's native part (pdfium-android's libjniPdfium and the pdfium
 * libraries it links), which is built for Android devices only and cannot load on the test host.
 * It is a plain stand-in, not a PDF engine: it opens the document from its file descriptor, counts
 * its pages (the "/Type /Page" objects) and reads each page's /MediaBox for its size; a rendered
 * page is a plain white sheet. Links, bookmarks and metadata are empty. build/prepare.py compiles it
 * for the host into the folder that the tests' java.library.path names.
 */
#include <dirent.h>
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

typedef struct {
    int count;
    double *width;  /* points */
    double *height;
} Document;

/* The page object's dictionary around the match at at: from the "obj" before it to "endobj". */
static void page_box(const char *data, size_t size, size_t at, double *w, double *h) {
    size_t start = at, end = at;
    while (start > 3 && strncmp(data + start - 3, "obj", 3) != 0) start--;
    while (end + 6 < size && strncmp(data + end, "endobj", 6) != 0) end++;
    for (size_t i = start; i + 9 < end; i++) {
        if (strncmp(data + i, "/MediaBox", 9) == 0) {
            char box[128];
            size_t n = end - i - 9 < sizeof box - 1 ? end - i - 9 : sizeof box - 1;
            double x0, y0, x1, y1;
            memcpy(box, data + i + 9, n);
            box[n] = 0;
            char *open = strchr(box, '[');
            if (open && sscanf(open + 1, "%lf %lf %lf %lf", &x0, &y0, &x1, &y1) == 4) {
                *w = x1 - x0;
                *h = y1 - y0;
            }
            return;
        }
    }
}

static Document *parse(const char *data, size_t size) {
    Document *doc = calloc(1, sizeof *doc);
    int capacity = 8;
    doc->width = malloc(capacity * sizeof(double));
    doc->height = malloc(capacity * sizeof(double));
    for (size_t i = 0; i + 5 < size; i++) {
        if (strncmp(data + i, "/Type", 5) != 0) continue;
        size_t j = i + 5;
        while (j < size && (data[j] == ' ' || data[j] == '\r' || data[j] == '\n' || data[j] == '\t')) j++;
        if (j + 5 > size || strncmp(data + j, "/Page", 5) != 0) continue;
        if (j + 5 < size && data[j + 5] == 's') continue;
        if (doc->count == capacity) {
            capacity *= 2;
            doc->width = realloc(doc->width, capacity * sizeof(double));
            doc->height = realloc(doc->height, capacity * sizeof(double));
        }
        double w = 612, h = 792; /* US Letter when the page names no box */
        page_box(data, size, i, &w, &h);
        doc->width[doc->count] = w;
        doc->height[doc->count] = h;
        doc->count++;
    }
    return doc;
}

static jlong open_bytes(const char *data, size_t size) {
    if (size < 5 || strncmp(data, "%PDF", 4) != 0) return 0;
    return (jlong) (intptr_t) parse(data, size);
}

/*
 * The viewer reads the descriptor's number through Android's FileDescriptor field "descriptor",
 * which the JDK names otherwise, and passes -1. Then the document is the PDF file that this process
 * opened last: the highest open descriptor whose file starts with "%PDF".
 */
static int last_pdf_fd(void) {
    int found = -1;
    DIR *dir = opendir("/proc/self/fd");
    if (!dir) return -1;
    for (struct dirent *entry; (entry = readdir(dir)) != NULL;) {
        int fd = atoi(entry->d_name);
        char head[5];
        struct stat st;
        if (fd > found && fstat(fd, &st) == 0 && S_ISREG(st.st_mode) && pread(fd, head, 5, 0) == 5 && strncmp(head, "%PDF-", 5) == 0) {
            found = fd;
        }
    }
    closedir(dir);
    return found;
}

JNIEXPORT jlong JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeOpenDocument(JNIEnv *env, jobject core, jint fd, jstring password) {
    struct stat st;
    if (fd < 0) fd = last_pdf_fd();
    if (fstat(fd, &st) != 0 || st.st_size <= 0) return 0;
    char *data = malloc(st.st_size);
    ssize_t read = pread(fd, data, st.st_size, 0);
    jlong doc = read == st.st_size ? open_bytes(data, st.st_size) : 0;
    free(data);
    return doc;
}

JNIEXPORT jlong JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeOpenMemDocument(JNIEnv *env, jobject core, jbyteArray bytes, jstring password) {
    jsize size = (*env)->GetArrayLength(env, bytes);
    jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
    jlong doc = open_bytes((const char *) data, size);
    (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
    return doc;
}

JNIEXPORT void JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeCloseDocument(JNIEnv *env, jobject core, jlong ptr) {
    Document *doc = (Document *) (intptr_t) ptr;
    if (!doc) return;
    free(doc->width);
    free(doc->height);
    free(doc);
}

JNIEXPORT jint JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetPageCount(JNIEnv *env, jobject core, jlong ptr) {
    Document *doc = (Document *) (intptr_t) ptr;
    return doc ? doc->count : 0;
}

/* A page handle is its document with the page index: index + 1 in the low 16 bits. */
static jlong page_handle(jlong ptr, jint index) {
    return (jlong) (((uint64_t) ptr << 16) | (uint64_t) (index + 1));
}

JNIEXPORT jlong JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeLoadPage(JNIEnv *env, jobject core, jlong ptr, jint index) {
    return page_handle(ptr, index);
}

JNIEXPORT jlongArray JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeLoadPages(JNIEnv *env, jobject core, jlong ptr, jint from, jint to) {
    jlongArray pages = (*env)->NewLongArray(env, to - from + 1);
    for (jint i = from; i <= to; i++) {
        jlong page = page_handle(ptr, i);
        (*env)->SetLongArrayRegion(env, pages, i - from, 1, &page);
    }
    return pages;
}

JNIEXPORT void JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeClosePage(JNIEnv *env, jobject core, jlong page) {
}

JNIEXPORT void JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeClosePages(JNIEnv *env, jobject core, jlongArray pages) {
}

static int page_points(jlong page, int height) {
    Document *doc = (Document *) (intptr_t) ((uint64_t) page >> 16);
    int index = (int) (page & 0xFFFF) - 1;
    if (!doc || index < 0 || index >= doc->count) return 0;
    return (int) (height ? doc->height[index] : doc->width[index]);
}

JNIEXPORT jint JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetPageWidthPixel(JNIEnv *env, jobject core, jlong page, jint dpi) {
    return page_points(page, 0) * dpi / 72;
}

JNIEXPORT jint JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetPageHeightPixel(JNIEnv *env, jobject core, jlong page, jint dpi) {
    return page_points(page, 1) * dpi / 72;
}

JNIEXPORT jint JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetPageWidthPoint(JNIEnv *env, jobject core, jlong page) {
    return page_points(page, 0);
}

JNIEXPORT jint JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetPageHeightPoint(JNIEnv *env, jobject core, jlong page) {
    return page_points(page, 1);
}

JNIEXPORT void JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeRenderPage(JNIEnv *env, jobject core, jlong page, jobject surface,
        jint dpi, jint x, jint y, jint w, jint h, jboolean annotations) {
}

/* A white sheet. */
JNIEXPORT void JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeRenderPageBitmap(JNIEnv *env, jobject core, jlong page, jobject bitmap,
        jint dpi, jint x, jint y, jint w, jint h, jboolean annotations) {
    jclass type = (*env)->GetObjectClass(env, bitmap);
    jmethodID erase = (*env)->GetMethodID(env, type, "eraseColor", "(I)V");
    (*env)->CallVoidMethod(env, bitmap, erase, (jint) 0xFFFFFFFF);
}

JNIEXPORT jstring JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetDocumentMetaText(JNIEnv *env, jobject core, jlong ptr, jstring tag) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jobject JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetFirstChildBookmark(JNIEnv *env, jobject core, jlong ptr, jobject parent) {
    return NULL;
}

JNIEXPORT jobject JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetSiblingBookmark(JNIEnv *env, jobject core, jlong ptr, jlong bookmark) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetBookmarkTitle(JNIEnv *env, jobject core, jlong bookmark) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jlong JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetBookmarkDestIndex(JNIEnv *env, jobject core, jlong ptr, jlong bookmark) {
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetPageSizeByIndex(JNIEnv *env, jobject core, jlong ptr, jint index, jint dpi) {
    Document *doc = (Document *) (intptr_t) ptr;
    if (!doc || index < 0 || index >= doc->count) return NULL;
    jclass type = (*env)->FindClass(env, "com/shockwave/pdfium/util/Size");
    jmethodID init = (*env)->GetMethodID(env, type, "<init>", "(II)V");
    return (*env)->NewObject(env, type, init, (jint) (doc->width[index] * dpi / 72), (jint) (doc->height[index] * dpi / 72));
}

JNIEXPORT jlongArray JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetPageLinks(JNIEnv *env, jobject core, jlong page) {
    return (*env)->NewLongArray(env, 0);
}

JNIEXPORT jobject JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetDestPageIndex(JNIEnv *env, jobject core, jlong ptr, jlong link) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetLinkURI(JNIEnv *env, jobject core, jlong ptr, jlong link) {
    return NULL;
}

JNIEXPORT jobject JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativeGetLinkRect(JNIEnv *env, jobject core, jlong link) {
    return NULL;
}

JNIEXPORT jobject JNICALL Java_com_shockwave_pdfium_PdfiumCore_nativePageCoordsToDevice(JNIEnv *env, jobject core, jlong page,
        jint startX, jint startY, jint sizeX, jint sizeY, jint rotate, jdouble pageX, jdouble pageY) {
    jclass type = (*env)->FindClass(env, "android/graphics/Point");
    jmethodID init = (*env)->GetMethodID(env, type, "<init>", "(II)V");
    int w = page_points(page, 0), h = page_points(page, 1);
    return (*env)->NewObject(env, type, init, (jint) (startX + (w ? pageX * sizeX / w : 0)), (jint) (startY + (h ? (h - pageY) * sizeY / h : 0)));
}
