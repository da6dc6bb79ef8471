/*
 * STAND-IN for the protocol engine libchameleon_ffi.so, which is not in the repository.
 *
 * It exists so that the app's own JNA bindings (app/src/main/java/uniffi/chameleon) can be loaded
 * and run in the build and the tests. It exports exactly the symbols UniffiLib and
 * IntegrityCheckingUniffiLib bind, reports contract version 30 and the checksums
 * ChameleonKt.uniffiCheckApiChecksums expects, and follows the binding's conventions:
 *
 *   RustBuffer      { int64 capacity; int64 len; uint8 *data }, made by ffi_chameleon_ffi_rustbuffer_alloc
 *                   (len = capacity = size, zeroed) and released by ffi_chameleon_ffi_rustbuffer_free.
 *                   Buffers passed in are owned (and freed) here; buffers returned are freed by the caller.
 *   RustCallStatus  { int8 code; RustBuffer error_buf }: 0 ok; 1 error, error_buf = i32 variant index
 *                   (1 Config, 2 Handshake, 3 Transport, 4 Blocked, 5 Io) + message string;
 *                   2 unexpected error, error_buf = bare UTF-8 message.
 *   Serialised form big-endian: string = i32 byte count + UTF-8; bytes = i32 count + bytes;
 *                   bool = i8; u8/u16/u32/u64 as such; Option = i8 tag (0 absent, 1 present) + value;
 *                   sequence = i32 count + items; records = their fields in declaration order.
 *                   A String argument or result on its own is a buffer of bare UTF-8 bytes.
 *   Objects         u64 handles (a pointer to a reference-counted object). clone adds a reference and
 *                   returns the same handle; every method consumes the (cloned) handle it is given;
 *                   free drops one reference.
 *   Callbacks       CarrierSocketProtect vtable { free(u64), clone(u64) -> u64,
 *                   protect_fd(u64 handle, i32 fd, i8 *out, RustCallStatus *) }, registered once.
 *
 * What it does (no network beyond this machine):
 *   ChameleonTunnel  PSK and client static key must be base64 of 32 bytes (else Config). configure
 *                    checks every endpoint of the plan is host:port. start opens a UDP socket,
 *                    hands its fd to the socket-protect callback (refusal = Transport error) and
 *                    reports "connecting"; it turns "active" (handshake done) once the app first
 *                    receives from it or sends a packet through it.
 *                    assigned_tun: 10.66.0.2, gateway 10.66.0.1, /24, MTU 1400. stats counts the bytes
 *                    of packets sent and received. Carrier: the plan's preferred transport, else its
 *                    transport, else "reality-tcp".
 *                    send_packet parses IPv4: an ICMP echo request is answered with an echo reply;
 *                    a UDP datagram (DNS included) is relayed, payload only, to the loopback relay
 *                    named by the environment variable CHAMELEON_STUB_UDP_RELAY=IPV4:PORT (read at
 *                    start; without it UDP is dropped); each answer comes back as a UDP packet from
 *                    the original destination to the original source, with fresh checksums. TCP and
 *                    anything else is dropped. recv_packet waits up to 200 ms and returns an empty
 *                    packet when nothing came, at once after shutdown. Carrier loss: while the
 *                    environment variable CHAMELEON_STUB_CARRIER_LOSS is set, the next recv_packet
 *                    of a running tunnel fails with Transport "carrier lost" and removes the
 *                    variable, so one loss is reported per setting. send_control queues a message,
 *                    recv_control(timeout) takes it back (an echo) or returns none.
 *   DnsClassifier    parses the query (header, QNAME, QTYPE). Verdict "always_direct" when the name
 *                    is or ends in "."+ one of the always-direct suffixes, else "tunnel" for a tunnel
 *                    suffix, else "direct" (case and a trailing dot ignored). AAAA gets a synthetic
 *                    NODATA answer. accept_tunneled_response checks the answer's question name, turns
 *                    its A records into leases (diff add, min TTL, IP count); expire() removes the
 *                    leases whose TTL has run out.
 *   Cpe1Session      the HPKE public key must be base64 of 32 bytes (else an unexpected error, as the
 *                    constructor declares no error type). The sealed forms, shared with the
 *                    control-plane stand-in:
 *                        request  = "cpe1:" + kid + ":" + base64(route + "\n" + plaintext JSON)
 *                        response = "cpe1r:" + kid + ":" + base64(response JSON)
 *                    (base64: RFC 4648 standard alphabet with padding). open_response of anything else,
 *                    of another kid, or of a request (as the tunnel's control echo returns one), is a
 *                    Config error.
 *   Functions        set_carrier_memory_path / set_carrier_network record their argument; the tunnel
 *                    writes its state changes as log lines that take_carrier_log drains.
 *                    decode_cham1 and verify_entries_json answer Config "not supported by the stand-in".
 */
#define _GNU_SOURCE
#include <arpa/inet.h>
#include <errno.h>
#include <netinet/in.h>
#include <poll.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdatomic.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define EXPORT __attribute__((visibility("default")))

typedef struct {
    int64_t capacity;
    int64_t len;
    uint8_t *data;
} RustBuffer;

typedef struct {
    int8_t code;
    RustBuffer error_buf;
} RustCallStatus;

enum { ERR_CONFIG = 1, ERR_HANDSHAKE = 2, ERR_TRANSPORT = 3, ERR_BLOCKED = 4, ERR_IO = 5 };

/* ---------- buffers ---------- */

static RustBuffer rb_alloc(size_t size) {
    RustBuffer b;
    b.capacity = (int64_t)size;
    b.len = (int64_t)size;
    b.data = calloc(size ? size : 1, 1);
    return b;
}

static void rb_free(RustBuffer b) {
    free(b.data);
}

EXPORT RustBuffer ffi_chameleon_ffi_rustbuffer_alloc(uint64_t size, RustCallStatus *status) {
    (void)status;
    return rb_alloc((size_t)size);
}

EXPORT void ffi_chameleon_ffi_rustbuffer_free(RustBuffer buf, RustCallStatus *status) {
    (void)status;
    rb_free(buf);
}

/* Writer: a growing byte array that becomes a returned RustBuffer. */
typedef struct {
    uint8_t *p;
    size_t len, cap;
} Wr;

static void w_raw(Wr *w, const void *src, size_t n) {
    if (w->len + n > w->cap) {
        size_t cap = w->cap ? w->cap * 2 : 64;
        while (cap < w->len + n) cap *= 2;
        w->p = realloc(w->p, cap);
        w->cap = cap;
    }
    if (n) memcpy(w->p + w->len, src, n);
    w->len += n;
}

static void w_u8(Wr *w, uint8_t v) { w_raw(w, &v, 1); }

static void w_u16(Wr *w, uint16_t v) {
    uint8_t b[2] = {(uint8_t)(v >> 8), (uint8_t)v};
    w_raw(w, b, 2);
}

static void w_u32(Wr *w, uint32_t v) {
    uint8_t b[4] = {(uint8_t)(v >> 24), (uint8_t)(v >> 16), (uint8_t)(v >> 8), (uint8_t)v};
    w_raw(w, b, 4);
}

static void w_u64(Wr *w, uint64_t v) {
    w_u32(w, (uint32_t)(v >> 32));
    w_u32(w, (uint32_t)v);
}

static void w_bytes(Wr *w, const uint8_t *p, size_t n) {
    w_u32(w, (uint32_t)n);
    w_raw(w, p, n);
}

static void w_str(Wr *w, const char *s) { w_bytes(w, (const uint8_t *)s, strlen(s)); }

static RustBuffer w_done(Wr *w) {
    RustBuffer b;
    if (!w->p) w->p = malloc(1);
    b.capacity = (int64_t)(w->cap ? w->cap : 1);
    b.len = (int64_t)w->len;
    b.data = w->p;
    return b;
}

/* Reader over a buffer passed in; err is set on any overrun or bad value. */
typedef struct {
    const uint8_t *p;
    size_t len, pos;
    int err;
} Rd;

static Rd rd_of(RustBuffer b) {
    Rd r = {b.data, (size_t)b.len, 0, 0};
    return r;
}

static int rd_need(Rd *r, size_t n) {
    if (r->err || r->len - r->pos < n) {
        r->err = 1;
        return 0;
    }
    return 1;
}

static uint8_t rd_u8(Rd *r) { return rd_need(r, 1) ? r->p[r->pos++] : 0; }

static uint32_t rd_u32(Rd *r) {
    if (!rd_need(r, 4)) return 0;
    const uint8_t *p = r->p + r->pos;
    r->pos += 4;
    return ((uint32_t)p[0] << 24) | ((uint32_t)p[1] << 16) | ((uint32_t)p[2] << 8) | p[3];
}

static uint64_t rd_u64(Rd *r) {
    uint64_t hi = rd_u32(r);
    return (hi << 32) | rd_u32(r);
}

/* A length-prefixed string as a fresh NUL-terminated copy (NULL on error). */
static char *rd_str(Rd *r) {
    uint32_t n = rd_u32(r);
    if (!rd_need(r, n)) return NULL;
    char *s = malloc(n + 1);
    memcpy(s, r->p + r->pos, n);
    s[n] = 0;
    r->pos += n;
    return s;
}

/* An optional string: NULL when absent (absent and error both give NULL; check err). */
static char *rd_opt_str(Rd *r) {
    uint8_t tag = rd_u8(r);
    if (tag == 0) return NULL;
    if (tag != 1) {
        r->err = 1;
        return NULL;
    }
    return rd_str(r);
}

/* A bare UTF-8 string argument; the buffer is freed. */
static char *take_str(RustBuffer b) {
    char *s = malloc((size_t)b.len + 1);
    if (b.len) memcpy(s, b.data, (size_t)b.len);
    s[b.len] = 0;
    rb_free(b);
    return s;
}

/* A byte-array argument (i32 count + bytes); the buffer is freed. NULL on a bad buffer. */
static uint8_t *take_bytes(RustBuffer b, size_t *n) {
    Rd r = rd_of(b);
    uint32_t len = rd_u32(&r);
    uint8_t *out = NULL;
    if (rd_need(&r, len) && r.pos + len == r.len) {
        out = malloc(len ? len : 1);
        memcpy(out, r.p + r.pos, len);
        *n = len;
    }
    rb_free(b);
    return out;
}

typedef struct {
    char **items;
    size_t n;
} StrList;

static void list_free(StrList *l) {
    for (size_t i = 0; i < l->n; i++) free(l->items[i]);
    free(l->items);
    l->items = NULL;
    l->n = 0;
}

/* A sequence-of-strings argument; the buffer is freed. Returns 0 on success. */
static int take_str_list(RustBuffer b, StrList *out) {
    Rd r = rd_of(b);
    uint32_t n = rd_u32(&r);
    out->items = NULL;
    out->n = 0;
    if (!r.err && n <= r.len / 4) {
        out->items = calloc(n ? n : 1, sizeof(char *));
        for (uint32_t i = 0; i < n && !r.err; i++) {
            char *s = rd_str(&r);
            if (s) out->items[out->n++] = s;
        }
    } else {
        r.err = 1;
    }
    int ok = !r.err && r.pos == r.len;
    rb_free(b);
    if (!ok) list_free(out);
    return ok ? 0 : -1;
}

/* ---------- call status ---------- */

static void set_error(RustCallStatus *st, int variant, const char *msg) {
    Wr w = {0};
    w_u32(&w, (uint32_t)variant);
    w_str(&w, msg);
    st->code = 1;
    st->error_buf = w_done(&w);
}

static void set_panic(RustCallStatus *st, const char *msg) {
    size_t n = strlen(msg);
    st->code = 2;
    st->error_buf = rb_alloc(n);
    memcpy(st->error_buf.data, msg, n);
}

/* ---------- contract version and checksums ---------- */

/* The checksums are u16 values; the binding reads them as a 32-bit int, so they are returned
 * zero-extended (as a 32-bit value) rather than leaving the upper bits to the compiler. */

EXPORT uint32_t ffi_chameleon_ffi_uniffi_contract_version(void) { return 30; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_func_decode_cham1(void) { return 32503; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_func_set_carrier_memory_path(void) { return 27466; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_func_set_carrier_network(void) { return 47068; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_func_take_carrier_log(void) { return 51464; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_func_verify_entries_json(void) { return 9111; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_assigned_tun(void) { return 50601; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_configure(void) { return 40883; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_recv_control(void) { return 61814; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_recv_packet(void) { return 19719; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_send_control(void) { return 55193; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_send_packet(void) { return 13084; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_set_client_static_key(void) { return 22900; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_set_socket_protect(void) { return 24647; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_shutdown(void) { return 60940; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_start(void) { return 64475; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_chameleontunnel_stats(void) { return 8531; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_cpe1session_open_response(void) { return 20453; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_cpe1session_seal(void) { return 27971; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_dnsclassifier_accept_tunneled_response(void) { return 5882; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_dnsclassifier_classify_query(void) { return 8194; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_dnsclassifier_expire(void) { return 22476; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_constructor_chameleontunnel_new(void) { return 32304; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_constructor_cpe1session_new(void) { return 16352; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_constructor_dnsclassifier_new(void) { return 23726; }
EXPORT uint32_t uniffi_chameleon_ffi_checksum_method_carriersocketprotect_protect_fd(void) { return 26989; }

/* ---------- base64 ---------- */

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static char *b64_encode(const uint8_t *p, size_t n) {
    char *out = malloc(4 * ((n + 2) / 3) + 1), *o = out;
    for (size_t i = 0; i < n; i += 3) {
        uint32_t v = (uint32_t)p[i] << 16;
        if (i + 1 < n) v |= (uint32_t)p[i + 1] << 8;
        if (i + 2 < n) v |= p[i + 2];
        *o++ = B64[(v >> 18) & 63];
        *o++ = B64[(v >> 12) & 63];
        *o++ = i + 1 < n ? B64[(v >> 6) & 63] : '=';
        *o++ = i + 2 < n ? B64[v & 63] : '=';
    }
    *o = 0;
    return out;
}

/* Decodes standard padded base64; returns the byte count or -1. out must hold strlen(s) bytes. */
static long b64_decode(const char *s, uint8_t *out) {
    size_t n = strlen(s);
    if (n % 4) return -1;
    long len = 0;
    for (size_t i = 0; i < n; i += 4) {
        uint32_t v = 0;
        int pad = 0;
        for (int k = 0; k < 4; k++) {
            char c = s[i + k];
            const char *at = c ? strchr(B64, c) : NULL;
            if (c == '=' && i + 4 == n && k >= 2) {
                pad++;
                v <<= 6;
            } else if (at && !pad) {
                v = (v << 6) | (uint32_t)(at - B64);
            } else {
                return -1;
            }
        }
        out[len++] = (uint8_t)(v >> 16);
        if (pad < 2) out[len++] = (uint8_t)(v >> 8);
        if (pad < 1) out[len++] = (uint8_t)v;
    }
    return len;
}

static int is_key32(const char *b64) {
    uint8_t *buf = malloc(strlen(b64) + 1);
    long n = b64_decode(b64, buf);
    free(buf);
    return n == 32;
}

/* ---------- carrier log and settings ---------- */

static pthread_mutex_t g_mu = PTHREAD_MUTEX_INITIALIZER;
static StrList g_log;
static char *g_memory_path;
static char *g_network;

static void log_line(const char *fmt, ...) {
    char line[512];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(line, sizeof line, fmt, ap);
    va_end(ap);
    pthread_mutex_lock(&g_mu);
    if (g_log.n < 1024) {
        g_log.items = realloc(g_log.items, (g_log.n + 1) * sizeof(char *));
        g_log.items[g_log.n++] = strdup(line);
    }
    pthread_mutex_unlock(&g_mu);
}

EXPORT void uniffi_chameleon_ffi_fn_func_set_carrier_memory_path(RustBuffer path, RustCallStatus *st) {
    (void)st;
    char *p = take_str(path);
    pthread_mutex_lock(&g_mu);
    free(g_memory_path);
    g_memory_path = p;
    pthread_mutex_unlock(&g_mu);
}

EXPORT void uniffi_chameleon_ffi_fn_func_set_carrier_network(RustBuffer network, RustCallStatus *st) {
    (void)st;
    char *n = take_str(network);
    pthread_mutex_lock(&g_mu);
    free(g_network);
    g_network = n;
    pthread_mutex_unlock(&g_mu);
    log_line("carrier network=%s", n[0] ? n : "unknown");
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_func_take_carrier_log(RustCallStatus *st) {
    (void)st;
    Wr w = {0};
    pthread_mutex_lock(&g_mu);
    w_u32(&w, (uint32_t)g_log.n);
    for (size_t i = 0; i < g_log.n; i++) w_str(&w, g_log.items[i]);
    list_free(&g_log);
    pthread_mutex_unlock(&g_mu);
    return w_done(&w);
}

static RustBuffer unsupported(RustBuffer a, RustBuffer b, RustBuffer c, RustBuffer d, RustBuffer e, RustCallStatus *st, const char *what) {
    rb_free(a);
    rb_free(b);
    rb_free(c);
    rb_free(d);
    rb_free(e);
    char msg[128];
    snprintf(msg, sizeof msg, "%s is not supported by the stand-in", what);
    set_error(st, ERR_CONFIG, msg);
    RustBuffer empty = {0, 0, NULL};
    return empty;
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_func_decode_cham1(RustBuffer wire, RustBuffer cur_kid, RustBuffer cur_pub, RustBuffer next_kid,
                                                          RustBuffer next_pub, uint64_t now, RustCallStatus *st) {
    (void)now;
    return unsupported(wire, cur_kid, cur_pub, next_kid, next_pub, st, "decode_cham1");
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_func_verify_entries_json(RustBuffer doc, RustBuffer cur_kid, RustBuffer cur_pub, RustBuffer next_kid,
                                                                 RustBuffer next_pub, uint64_t now, RustCallStatus *st) {
    (void)now;
    return unsupported(doc, cur_kid, cur_pub, next_kid, next_pub, st, "verify_entries_json");
}

/* ---------- CarrierSocketProtect callback ---------- */

typedef struct {
    void (*uniffi_free)(uint64_t handle);
    uint64_t (*uniffi_clone)(uint64_t handle);
    void (*protect_fd)(uint64_t handle, int32_t fd, int8_t *out_return, RustCallStatus *status);
} VTableCarrierSocketProtect;

static VTableCarrierSocketProtect g_protect_vtable;

EXPORT void uniffi_chameleon_ffi_fn_init_callback_vtable_carriersocketprotect(const VTableCarrierSocketProtect *vtable) {
    g_protect_vtable = *vtable;
}

/* ---------- reference-counted objects ---------- */

typedef struct {
    atomic_long refs;
    void (*destroy)(void *self);
} Obj;

static uint64_t obj_handle(Obj *o, void (*destroy)(void *)) {
    atomic_init(&o->refs, 1);
    o->destroy = destroy;
    return (uint64_t)(uintptr_t)o;
}

static void *obj_of(uint64_t handle) { return (void *)(uintptr_t)handle; }

static uint64_t obj_clone(uint64_t handle) {
    atomic_fetch_add(&((Obj *)obj_of(handle))->refs, 1);
    return handle;
}

static void obj_release(uint64_t handle) {
    Obj *o = obj_of(handle);
    if (atomic_fetch_sub(&o->refs, 1) == 1) o->destroy(o);
}

/* ---------- packets ---------- */

typedef struct Pkt {
    struct Pkt *next;
    size_t len;
    uint8_t data[];
} Pkt;

typedef struct {
    Pkt *head, *tail;
    size_t count;
} Queue;

static void q_push(Queue *q, const uint8_t *p, size_t n) {
    if (q->count >= 1024) return; /* full: dropped, as a congested link would */
    Pkt *k = malloc(sizeof(Pkt) + n);
    k->next = NULL;
    k->len = n;
    memcpy(k->data, p, n);
    if (q->tail) q->tail->next = k;
    else q->head = k;
    q->tail = k;
    q->count++;
}

static Pkt *q_pop(Queue *q) {
    Pkt *k = q->head;
    if (k) {
        q->head = k->next;
        if (!q->head) q->tail = NULL;
        q->count--;
    }
    return k;
}

static void q_clear(Queue *q) {
    Pkt *k;
    while ((k = q_pop(q))) free(k);
}

static uint32_t csum_add(uint32_t sum, const uint8_t *p, size_t n) {
    for (size_t i = 0; i + 1 < n; i += 2) sum += ((uint32_t)p[i] << 8) | p[i + 1];
    if (n & 1) sum += (uint32_t)p[n - 1] << 8;
    return sum;
}

static uint16_t csum_fold(uint32_t sum) {
    while (sum >> 16) sum = (sum & 0xffff) + (sum >> 16);
    return (uint16_t)~sum;
}

static void put16(uint8_t *p, uint16_t v) {
    p[0] = (uint8_t)(v >> 8);
    p[1] = (uint8_t)v;
}

static uint16_t get16(const uint8_t *p) { return (uint16_t)((p[0] << 8) | p[1]); }

static void ip_checksum(uint8_t *ip, size_t ihl) {
    put16(ip + 10, 0);
    put16(ip + 10, csum_fold(csum_add(0, ip, ihl)));
}

/* ---------- ChameleonTunnel ---------- */

#define MAX_FLOWS 64

typedef struct {
    int fd;
    uint8_t src[4], dst[4];
    uint16_t sport, dport;
    time_t last_used;
} Flow;

typedef struct {
    Obj obj;
    pthread_mutex_t mu;
    pthread_cond_t cv;
    int configured, started, stopped, active;
    char *transport, *preferred, *endpoint;
    int has_protect;
    uint64_t protect_handle;
    int carrier_fd;
    uint64_t bytes_up, bytes_down;
    Queue packets, control;
    struct sockaddr_in relay;
    int has_relay;
    Flow flows[MAX_FLOWS];
    int nflows;
    uint16_t next_id;
    pthread_t relay_thread;
    int relay_running;
} Tunnel;

static const char *tunnel_carrier(Tunnel *t) {
    if (t->preferred && t->preferred[0]) return t->preferred;
    if (t->transport && t->transport[0] && strcmp(t->transport, "auto") != 0) return t->transport;
    return "reality-tcp";
}

static const char *tunnel_state(Tunnel *t) {
    if (t->stopped) return "stopped";
    if (!t->started) return "idle";
    return t->active ? "active" : "connecting";
}

/* Stops I/O: wakes waiting receivers, ends the relay thread, closes the sockets. */
static void tunnel_stop(Tunnel *t) {
    pthread_mutex_lock(&t->mu);
    int was = t->stopped;
    t->stopped = 1;
    int join = t->relay_running;
    t->relay_running = 0;
    pthread_cond_broadcast(&t->cv);
    pthread_mutex_unlock(&t->mu);
    if (join) pthread_join(t->relay_thread, NULL);
    pthread_mutex_lock(&t->mu);
    for (int i = 0; i < t->nflows; i++) close(t->flows[i].fd);
    t->nflows = 0;
    if (t->carrier_fd >= 0) close(t->carrier_fd);
    t->carrier_fd = -1;
    pthread_mutex_unlock(&t->mu);
    if (!was && t->started) log_line("carrier=%s state=stopped", tunnel_carrier(t));
}

static void tunnel_destroy(void *self) {
    Tunnel *t = self;
    tunnel_stop(t);
    if (t->has_protect && g_protect_vtable.uniffi_free) g_protect_vtable.uniffi_free(t->protect_handle);
    q_clear(&t->packets);
    q_clear(&t->control);
    free(t->transport);
    free(t->preferred);
    free(t->endpoint);
    pthread_mutex_destroy(&t->mu);
    pthread_cond_destroy(&t->cv);
    free(t);
}

EXPORT uint64_t uniffi_chameleon_ffi_fn_constructor_chameleontunnel_new(RustBuffer psk_b64, RustCallStatus *st) {
    char *psk = take_str(psk_b64);
    int ok = is_key32(psk);
    free(psk);
    if (!ok) {
        /* The constructor declares no error type, so this is an unexpected error. */
        set_panic(st, "Config: psk must be base64 of 32 bytes");
        return 0;
    }
    Tunnel *t = calloc(1, sizeof(Tunnel));
    pthread_mutex_init(&t->mu, NULL);
    pthread_cond_init(&t->cv, NULL);
    t->carrier_fd = -1;
    return obj_handle(&t->obj, tunnel_destroy);
}

EXPORT uint64_t uniffi_chameleon_ffi_fn_clone_chameleontunnel(uint64_t handle, RustCallStatus *st) {
    (void)st;
    return obj_clone(handle);
}

EXPORT void uniffi_chameleon_ffi_fn_free_chameleontunnel(uint64_t handle, RustCallStatus *st) {
    (void)st;
    obj_release(handle);
}

EXPORT void uniffi_chameleon_ffi_fn_method_chameleontunnel_set_socket_protect(uint64_t handle, RustBuffer protect, RustCallStatus *st) {
    Tunnel *t = obj_of(handle);
    Rd r = rd_of(protect);
    uint8_t tag = rd_u8(&r);
    uint64_t cb = tag == 1 ? rd_u64(&r) : 0;
    int bad = r.err || tag > 1 || r.pos != r.len;
    rb_free(protect);
    if (bad) {
        set_panic(st, "set_socket_protect: malformed argument");
    } else {
        pthread_mutex_lock(&t->mu);
        int had = t->has_protect;
        uint64_t old = t->protect_handle;
        t->has_protect = tag == 1;
        t->protect_handle = cb;
        pthread_mutex_unlock(&t->mu);
        if (had && g_protect_vtable.uniffi_free) g_protect_vtable.uniffi_free(old);
    }
    obj_release(handle);
}

EXPORT void uniffi_chameleon_ffi_fn_method_chameleontunnel_set_client_static_key(uint64_t handle, RustBuffer private_b64, RustCallStatus *st) {
    char *key = take_str(private_b64);
    if (!is_key32(key)) set_error(st, ERR_CONFIG, "client static key must be base64 of 32 bytes");
    free(key);
    obj_release(handle);
}

/* host:port with a non-empty host (name, IPv4 or [IPv6]) and a port 1..65535. */
static int valid_endpoint(const char *e) {
    const char *colon = strrchr(e, ':');
    if (!colon || colon == e) return 0;
    if (e[0] == '[' && colon[-1] != ']') return 0;
    char *end;
    long port = strtol(colon + 1, &end, 10);
    if (colon[1] == 0 || *end || port < 1 || port > 65535) return 0;
    for (const char *c = e; c < colon; c++)
        if (*c == ' ' || *c == '/') return 0;
    return 1;
}

EXPORT void uniffi_chameleon_ffi_fn_method_chameleontunnel_configure(uint64_t handle, RustBuffer plan, RustCallStatus *st) {
    Tunnel *t = obj_of(handle);
    Rd r = rd_of(plan);
    char *endpoint = rd_str(&r), *server_key = rd_str(&r), *transport = rd_str(&r), *sni = rd_str(&r);
    rd_u64(&r); /* ttl_seconds */
    uint32_t nfallback = rd_u32(&r);
    int fallbacks_ok = 1;
    for (uint32_t i = 0; i < nfallback && !r.err; i++) {
        char *f = rd_str(&r);
        if (f && !valid_endpoint(f)) fallbacks_ok = 0;
        free(f);
    }
    rd_u8(&r); /* allow_plaintext_downgrade */
    char *ticket = rd_opt_str(&r);
    char *preferred = rd_opt_str(&r);
    int bad = r.err || r.pos != r.len;
    rb_free(plan);
    if (bad) {
        set_panic(st, "configure: malformed SessionPlan");
    } else if (!valid_endpoint(endpoint)) {
        set_error(st, ERR_CONFIG, "node endpoint must be host:port");
    } else if (!fallbacks_ok) {
        set_error(st, ERR_CONFIG, "fallback endpoint must be host:port");
    } else {
        pthread_mutex_lock(&t->mu);
        free(t->endpoint);
        free(t->transport);
        free(t->preferred);
        t->endpoint = endpoint;
        t->transport = transport;
        t->preferred = preferred;
        endpoint = transport = preferred = NULL;
        t->configured = 1;
        pthread_mutex_unlock(&t->mu);
    }
    free(endpoint);
    free(server_key);
    free(transport);
    free(sni);
    free(ticket);
    free(preferred);
    obj_release(handle);
}

/* Builds the IPv4/UDP packet that carries an answer from dst:dport back to src:sport. */
static void queue_udp_reply(Tunnel *t, const Flow *f, const uint8_t *payload, size_t n) {
    size_t total = 28 + n;
    if (total > 65535) return;
    uint8_t *p = calloc(1, total);
    p[0] = 0x45;
    put16(p + 2, (uint16_t)total);
    put16(p + 4, t->next_id++);
    p[8] = 64;
    p[9] = 17;
    memcpy(p + 12, f->dst, 4);
    memcpy(p + 16, f->src, 4);
    ip_checksum(p, 20);
    uint8_t *u = p + 20;
    put16(u, f->dport);
    put16(u + 2, f->sport);
    put16(u + 4, (uint16_t)(8 + n));
    memcpy(u + 8, payload, n);
    uint32_t sum = csum_add(0, p + 12, 8); /* pseudo header: addresses, protocol, UDP length */
    sum += 17 + (uint32_t)(8 + n);
    uint16_t c = csum_fold(csum_add(sum, u, 8 + n));
    put16(u + 6, c ? c : 0xffff);
    q_push(&t->packets, p, total);
    pthread_cond_broadcast(&t->cv);
    free(p);
}

/* Waits for relay answers on every flow socket and turns them into packets; drops idle flows. */
static void *relay_loop(void *arg) {
    Tunnel *t = arg;
    uint8_t buf[65535];
    for (;;) {
        struct pollfd fds[MAX_FLOWS];
        int n;
        pthread_mutex_lock(&t->mu);
        if (!t->relay_running) {
            pthread_mutex_unlock(&t->mu);
            return NULL;
        }
        time_t now = time(NULL);
        for (int i = 0; i < t->nflows;) {
            if (now - t->flows[i].last_used > 60) {
                close(t->flows[i].fd);
                t->flows[i] = t->flows[--t->nflows];
            } else {
                i++;
            }
        }
        n = t->nflows;
        for (int i = 0; i < n; i++) {
            fds[i].fd = t->flows[i].fd;
            fds[i].events = POLLIN;
            fds[i].revents = 0;
        }
        pthread_mutex_unlock(&t->mu);
        if (n == 0) {
            usleep(20000);
            continue;
        }
        if (poll(fds, (nfds_t)n, 50) <= 0) continue;
        pthread_mutex_lock(&t->mu);
        for (int i = 0; i < n; i++) {
            if (!(fds[i].revents & POLLIN)) continue;
            for (int k = 0; k < t->nflows; k++) {
                if (t->flows[k].fd != fds[i].fd) continue;
                ssize_t got = recv(fds[i].fd, buf, sizeof buf - 28, MSG_DONTWAIT);
                if (got >= 0) {
                    t->flows[k].last_used = time(NULL);
                    queue_udp_reply(t, &t->flows[k], buf, (size_t)got);
                }
                break;
            }
        }
        pthread_mutex_unlock(&t->mu);
    }
}

static int parse_relay(const char *s, struct sockaddr_in *out) {
    char host[64];
    const char *colon = s ? strrchr(s, ':') : NULL;
    if (!colon || (size_t)(colon - s) >= sizeof host) return 0;
    memcpy(host, s, (size_t)(colon - s));
    host[colon - s] = 0;
    long port = strtol(colon + 1, NULL, 10);
    memset(out, 0, sizeof *out);
    out->sin_family = AF_INET;
    out->sin_port = htons((uint16_t)port);
    return port > 0 && port < 65536 && inet_pton(AF_INET, host, &out->sin_addr) == 1;
}

EXPORT void uniffi_chameleon_ffi_fn_method_chameleontunnel_start(uint64_t handle, RustCallStatus *st) {
    Tunnel *t = obj_of(handle);
    pthread_mutex_lock(&t->mu);
    int configured = t->configured, started = t->started, stopped = t->stopped;
    int has_protect = t->has_protect;
    uint64_t protect = t->protect_handle;
    pthread_mutex_unlock(&t->mu);
    if (!configured) {
        set_error(st, ERR_CONFIG, "start before configure");
    } else if (stopped) {
        set_error(st, ERR_TRANSPORT, "tunnel was shut down");
    } else if (!started) {
        int fd = socket(AF_INET, SOCK_DGRAM, 0);
        int refused = 0;
        if (fd < 0) {
            set_error(st, ERR_IO, strerror(errno));
        } else if (has_protect && g_protect_vtable.protect_fd) {
            int8_t ok = 0;
            RustCallStatus cs = {0};
            g_protect_vtable.protect_fd(protect, fd, &ok, &cs);
            if (cs.code != 0) rb_free(cs.error_buf);
            refused = cs.code != 0 || !ok;
        }
        if (fd >= 0 && refused) {
            close(fd);
            set_error(st, ERR_TRANSPORT, "carrier socket was not protected");
        } else if (fd >= 0) {
            pthread_mutex_lock(&t->mu);
            t->carrier_fd = fd;
            t->has_relay = parse_relay(getenv("CHAMELEON_STUB_UDP_RELAY"), &t->relay);
            t->started = 1;
            t->relay_running = 1;
            pthread_create(&t->relay_thread, NULL, relay_loop, t);
            pthread_mutex_unlock(&t->mu);
            char network[64];
            pthread_mutex_lock(&g_mu);
            snprintf(network, sizeof network, "%s", g_network && g_network[0] ? g_network : "unknown");
            pthread_mutex_unlock(&g_mu);
            log_line("carrier=%s network=%s endpoint=%s state=connecting", tunnel_carrier(t), network, t->endpoint);
        }
    }
    obj_release(handle);
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_method_chameleontunnel_assigned_tun(uint64_t handle, RustCallStatus *st) {
    (void)st;
    Tunnel *t = obj_of(handle);
    Wr w = {0};
    pthread_mutex_lock(&t->mu);
    int up = t->started && !t->stopped;
    pthread_mutex_unlock(&t->mu);
    if (up) {
        w_u8(&w, 1);
        w_str(&w, "10.66.0.2");
        w_str(&w, "10.66.0.1");
        w_u8(&w, 24);
        w_u16(&w, 1400);
    } else {
        w_u8(&w, 0);
    }
    obj_release(handle);
    return w_done(&w);
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_method_chameleontunnel_stats(uint64_t handle, RustCallStatus *st) {
    (void)st;
    Tunnel *t = obj_of(handle);
    Wr w = {0};
    pthread_mutex_lock(&t->mu);
    w_u64(&w, t->bytes_up);
    w_u64(&w, t->bytes_down);
    w_str(&w, tunnel_state(t));
    w_str(&w, tunnel_carrier(t));
    pthread_mutex_unlock(&t->mu);
    obj_release(handle);
    return w_done(&w);
}

/* Relays one UDP datagram through the flow's socket; called with t->mu held. */
static void relay_udp(Tunnel *t, const uint8_t *ip, size_t ihl, size_t total) {
    if (!t->has_relay || total < ihl + 8) return;
    const uint8_t *u = ip + ihl;
    uint16_t sport = get16(u), dport = get16(u + 2), ulen = get16(u + 4);
    if (ulen < 8 || ihl + ulen > total) return;
    Flow *f = NULL;
    for (int i = 0; i < t->nflows; i++) {
        Flow *c = &t->flows[i];
        if (c->sport == sport && c->dport == dport && !memcmp(c->src, ip + 12, 4) && !memcmp(c->dst, ip + 16, 4)) f = c;
    }
    if (!f) {
        if (t->nflows == MAX_FLOWS) return;
        int fd = socket(AF_INET, SOCK_DGRAM, 0);
        if (fd < 0) return;
        f = &t->flows[t->nflows++];
        f->fd = fd;
        memcpy(f->src, ip + 12, 4);
        memcpy(f->dst, ip + 16, 4);
        f->sport = sport;
        f->dport = dport;
    }
    f->last_used = time(NULL);
    sendto(f->fd, u + 8, ulen - 8u, 0, (struct sockaddr *)&t->relay, sizeof t->relay);
}

EXPORT void uniffi_chameleon_ffi_fn_method_chameleontunnel_send_packet(uint64_t handle, RustBuffer packet, RustCallStatus *st) {
    Tunnel *t = obj_of(handle);
    size_t n = 0;
    uint8_t *p = take_bytes(packet, &n);
    pthread_mutex_lock(&t->mu);
    if (!p) {
        set_panic(st, "send_packet: malformed argument");
    } else if (!t->started || t->stopped) {
        set_error(st, ERR_TRANSPORT, "tunnel is not running");
    } else if (n >= 20 && (p[0] >> 4) == 4) {
        size_t ihl = (size_t)(p[0] & 15) * 4, total = get16(p + 2);
        uint16_t frag = get16(p + 6) & 0x3fff;
        if (ihl >= 20 && total >= ihl && total <= n) {
            t->bytes_up += total;
            if (!t->active) {
                t->active = 1;
                log_line("carrier=%s state=active", tunnel_carrier(t));
            }
            if (frag == 0 && p[9] == 1 && total >= ihl + 8 && p[ihl] == 8) {
                /* ICMP echo request: the far end answers with an echo reply. */
                uint8_t *r = malloc(total);
                memcpy(r, p, total);
                memcpy(r + 12, p + 16, 4);
                memcpy(r + 16, p + 12, 4);
                r[8] = 64;
                ip_checksum(r, ihl);
                r[ihl] = 0;
                put16(r + ihl + 2, 0);
                put16(r + ihl + 2, csum_fold(csum_add(0, r + ihl, total - ihl)));
                q_push(&t->packets, r, total);
                pthread_cond_broadcast(&t->cv);
                free(r);
            } else if (frag == 0 && p[9] == 17) {
                relay_udp(t, p, ihl, total);
            }
        }
    }
    pthread_mutex_unlock(&t->mu);
    free(p);
    obj_release(handle);
}

static struct timespec deadline_after(long ms) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    ts.tv_sec += ms / 1000;
    ts.tv_nsec += (ms % 1000) * 1000000L;
    if (ts.tv_nsec >= 1000000000L) {
        ts.tv_sec++;
        ts.tv_nsec -= 1000000000L;
    }
    return ts;
}

/* Takes the next item of q, waiting up to ms; NULL on timeout or once stopped. Called with t->mu held. */
static Pkt *wait_pop(Tunnel *t, Queue *q, long ms) {
    struct timespec until = deadline_after(ms);
    while (!q->head && !t->stopped && ms > 0) {
        if (pthread_cond_timedwait(&t->cv, &t->mu, &until) == ETIMEDOUT) break;
    }
    return t->stopped ? NULL : q_pop(q);
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_method_chameleontunnel_recv_packet(uint64_t handle, RustCallStatus *st) {
    Tunnel *t = obj_of(handle);
    Wr w = {0};
    pthread_mutex_lock(&t->mu);
    int lost = 0;
    if (t->started && !t->stopped) {
        pthread_mutex_lock(&g_mu);
        lost = getenv("CHAMELEON_STUB_CARRIER_LOSS") != NULL;
        if (lost) unsetenv("CHAMELEON_STUB_CARRIER_LOSS");
        pthread_mutex_unlock(&g_mu);
    }
    if (lost) {
        pthread_mutex_unlock(&t->mu);
        set_error(st, ERR_TRANSPORT, "carrier lost");
        obj_release(handle);
        return w_done(&w);
    }
    if (t->started && !t->stopped && !t->active) {
        t->active = 1;
        log_line("carrier=%s state=active", tunnel_carrier(t));
    }
    Pkt *k = wait_pop(t, &t->packets, 200);
    if (k) t->bytes_down += k->len;
    pthread_mutex_unlock(&t->mu);
    if (k) w_bytes(&w, k->data, k->len);
    else w_u32(&w, 0);
    free(k);
    obj_release(handle);
    return w_done(&w);
}

EXPORT void uniffi_chameleon_ffi_fn_method_chameleontunnel_send_control(uint64_t handle, RustBuffer payload, RustCallStatus *st) {
    Tunnel *t = obj_of(handle);
    size_t n = 0;
    uint8_t *p = take_bytes(payload, &n);
    pthread_mutex_lock(&t->mu);
    if (!p) {
        set_panic(st, "send_control: malformed argument");
    } else if (t->stopped) {
        set_error(st, ERR_TRANSPORT, "tunnel was shut down");
    } else {
        q_push(&t->control, p, n);
        pthread_cond_broadcast(&t->cv);
    }
    pthread_mutex_unlock(&t->mu);
    free(p);
    obj_release(handle);
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_method_chameleontunnel_recv_control(uint64_t handle, uint32_t timeout_ms, RustCallStatus *st) {
    (void)st;
    Tunnel *t = obj_of(handle);
    Wr w = {0};
    pthread_mutex_lock(&t->mu);
    Pkt *k = wait_pop(t, &t->control, timeout_ms > 60000 ? 60000 : (long)timeout_ms);
    pthread_mutex_unlock(&t->mu);
    if (k) {
        w_u8(&w, 1);
        w_bytes(&w, k->data, k->len);
    } else {
        w_u8(&w, 0);
    }
    free(k);
    obj_release(handle);
    return w_done(&w);
}

EXPORT void uniffi_chameleon_ffi_fn_method_chameleontunnel_shutdown(uint64_t handle, RustCallStatus *st) {
    (void)st;
    tunnel_stop(obj_of(handle));
    obj_release(handle);
}

/* ---------- DnsClassifier ---------- */

typedef struct {
    char ip[16];
    int64_t expires_ms;
} Lease;

typedef struct {
    Obj obj;
    pthread_mutex_t mu;
    StrList tunnel, always_direct;
    Lease *leases;
    size_t nleases;
} Classifier;

static int64_t now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (int64_t)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* Lower case, without leading and trailing dots. */
static void normalize(char *s) {
    size_t n = strlen(s);
    while (n && s[n - 1] == '.') s[--n] = 0;
    size_t lead = strspn(s, ".");
    memmove(s, s + lead, n - lead + 1);
    for (char *c = s; *c; c++)
        if (*c >= 'A' && *c <= 'Z') *c = (char)(*c - 'A' + 'a');
}

static int matches(const char *name, const StrList *suffixes) {
    size_t n = strlen(name);
    for (size_t i = 0; i < suffixes->n; i++) {
        const char *s = suffixes->items[i];
        size_t k = strlen(s);
        if (!k) continue;
        if (!strcmp(name, s)) return 1;
        if (n > k && name[n - k - 1] == '.' && !strcmp(name + n - k, s)) return 1;
    }
    return 0;
}

static void classifier_destroy(void *self) {
    Classifier *c = self;
    list_free(&c->tunnel);
    list_free(&c->always_direct);
    free(c->leases);
    pthread_mutex_destroy(&c->mu);
    free(c);
}

EXPORT uint64_t uniffi_chameleon_ffi_fn_constructor_dnsclassifier_new(RustBuffer tunnel_suffixes, RustBuffer always_direct_suffixes, RustCallStatus *st) {
    Classifier *c = calloc(1, sizeof(Classifier));
    int a = take_str_list(tunnel_suffixes, &c->tunnel);
    int b = take_str_list(always_direct_suffixes, &c->always_direct);
    if (a || b) {
        list_free(&c->tunnel);
        list_free(&c->always_direct);
        free(c);
        set_panic(st, "DnsClassifier: malformed suffix list");
        return 0;
    }
    for (size_t i = 0; i < c->tunnel.n; i++) normalize(c->tunnel.items[i]);
    for (size_t i = 0; i < c->always_direct.n; i++) normalize(c->always_direct.items[i]);
    pthread_mutex_init(&c->mu, NULL);
    return obj_handle(&c->obj, classifier_destroy);
}

EXPORT uint64_t uniffi_chameleon_ffi_fn_clone_dnsclassifier(uint64_t handle, RustCallStatus *st) {
    (void)st;
    return obj_clone(handle);
}

EXPORT void uniffi_chameleon_ffi_fn_free_dnsclassifier(uint64_t handle, RustCallStatus *st) {
    (void)st;
    obj_release(handle);
}

/* Reads a (possibly compressed) name at *pos into out as dotted text; -1 if malformed. */
static int dns_name(const uint8_t *m, size_t len, size_t *pos, char *out, size_t cap) {
    size_t p = *pos, o = 0;
    int jumps = 0, jumped = 0;
    for (;;) {
        if (p >= len) return -1;
        uint8_t l = m[p];
        if ((l & 0xc0) == 0xc0) {
            if (p + 1 >= len || ++jumps > 16) return -1;
            if (!jumped) *pos = p + 2;
            jumped = 1;
            p = ((size_t)(l & 0x3f) << 8) | m[p + 1];
            continue;
        }
        if (l & 0xc0) return -1;
        if (l == 0) {
            if (!jumped) *pos = p + 1;
            break;
        }
        if (p + 1 + l > len || o + l + 2 > cap) return -1;
        if (o) out[o++] = '.';
        memcpy(out + o, m + p + 1, l);
        o += l;
        p += 1 + l;
    }
    out[o] = 0;
    return 0;
}

static void type_name(uint16_t type, char *out) {
    switch (type) {
    case 1: strcpy(out, "A"); break;
    case 28: strcpy(out, "AAAA"); break;
    case 64: strcpy(out, "SVCB"); break;
    case 65: strcpy(out, "HTTPS"); break;
    default: sprintf(out, "%u", type);
    }
}

static RustBuffer query_decision(int ok, const char *error, const char *verdict, const char *qname, const char *rtype,
                                 const uint8_t *wire, size_t wire_len, const uint8_t *synthetic, size_t syn_len) {
    Wr w = {0};
    w_u8(&w, (uint8_t)ok);
    w_str(&w, error);
    w_str(&w, verdict);
    w_str(&w, qname);
    w_str(&w, rtype);
    w_bytes(&w, wire, wire_len);
    if (synthetic) {
        w_u8(&w, 1);
        w_bytes(&w, synthetic, syn_len);
    } else {
        w_u8(&w, 0);
    }
    return w_done(&w);
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_method_dnsclassifier_classify_query(uint64_t handle, RustBuffer wire, RustCallStatus *st) {
    Classifier *c = obj_of(handle);
    size_t n = 0;
    uint8_t *q = take_bytes(wire, &n);
    RustBuffer out;
    char name[256], rtype[8];
    size_t pos = 12;
    if (!q) {
        set_panic(st, "classify_query: malformed argument");
        out = (RustBuffer){0, 0, NULL};
    } else if (n < 12 || (q[2] & 0x80) || get16(q + 4) < 1) {
        out = query_decision(0, "not a DNS query", "", "", "", (const uint8_t *)"", 0, NULL, 0);
    } else if (dns_name(q, n, &pos, name, sizeof name) || pos + 4 > n) {
        out = query_decision(0, "malformed question", "", "", "", (const uint8_t *)"", 0, NULL, 0);
    } else {
        uint16_t qtype = get16(q + pos);
        size_t qend = pos + 4;
        type_name(qtype, rtype);
        char norm[256];
        strcpy(norm, name);
        normalize(norm);
        pthread_mutex_lock(&c->mu);
        const char *verdict = matches(norm, &c->always_direct) ? "always_direct" : matches(norm, &c->tunnel) ? "tunnel" : "direct";
        pthread_mutex_unlock(&c->mu);
        if (qtype == 28) {
            /* IPv4-only tunnel: AAAA is answered here with NODATA (the question, no answers). */
            uint8_t *r = malloc(qend);
            memcpy(r, q, qend);
            r[2] = (uint8_t)(0x80 | (q[2] & 0x79)); /* QR, opcode and RD kept */
            r[3] = 0x80;                            /* RA, NOERROR */
            put16(r + 4, 1);
            put16(r + 6, 0);
            put16(r + 8, 0);
            put16(r + 10, 0);
            out = query_decision(1, "", verdict, name, rtype, q, n, r, qend);
            free(r);
        } else {
            out = query_decision(1, "", verdict, name, rtype, q, n, NULL, 0);
        }
    }
    free(q);
    obj_release(handle);
    return out;
}

static void lease_diff(Wr *w, char **add, size_t nadd, char **remove, size_t nremove) {
    w_u32(w, (uint32_t)nadd);
    for (size_t i = 0; i < nadd; i++) w_str(w, add[i]);
    w_u32(w, (uint32_t)nremove);
    for (size_t i = 0; i < nremove; i++) w_str(w, remove[i]);
}

static RustBuffer response_refused(const char *error) {
    Wr w = {0};
    w_u8(&w, 0);
    w_str(&w, error);
    w_u32(&w, 0);
    lease_diff(&w, NULL, 0, NULL, 0);
    w_u32(&w, 0);
    w_u32(&w, 0);
    return w_done(&w);
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_method_dnsclassifier_accept_tunneled_response(uint64_t handle, RustBuffer qname_buf, RustBuffer wire,
                                                                                         RustCallStatus *st) {
    Classifier *c = obj_of(handle);
    char *qname = take_str(qname_buf);
    size_t n = 0;
    uint8_t *m = take_bytes(wire, &n);
    RustBuffer out = {0, 0, NULL};
    char name[256];
    size_t pos = 12;
    if (!m) {
        set_panic(st, "accept_tunneled_response: malformed argument");
    } else if (n < 12 || !(m[2] & 0x80) || get16(m + 4) < 1) {
        out = response_refused("not a DNS response");
    } else if (dns_name(m, n, &pos, name, sizeof name) || pos + 4 > n) {
        out = response_refused("malformed question");
    } else {
        char want[256];
        snprintf(want, sizeof want, "%s", qname);
        normalize(want);
        normalize(name);
        if (strcmp(want, name) != 0) {
            out = response_refused("answer is for another name");
        } else {
            pos += 4;
            uint16_t ancount = get16(m + 6);
            char *ips[64];
            size_t nips = 0;
            uint32_t min_ttl = 0;
            int bad = 0;
            for (uint16_t i = 0; i < ancount && !bad; i++) {
                char owner[256];
                if (dns_name(m, n, &pos, owner, sizeof owner) || pos + 10 > n) {
                    bad = 1;
                    break;
                }
                uint16_t type = get16(m + pos), klass = get16(m + pos + 2), rdlen = get16(m + pos + 8);
                uint32_t ttl = ((uint32_t)get16(m + pos + 4) << 16) | get16(m + pos + 6);
                pos += 10;
                if (pos + rdlen > n) {
                    bad = 1;
                    break;
                }
                if (type == 1 && klass == 1 && rdlen == 4 && nips < 64) {
                    char ip[16];
                    snprintf(ip, sizeof ip, "%u.%u.%u.%u", m[pos], m[pos + 1], m[pos + 2], m[pos + 3]);
                    int dup = 0;
                    for (size_t k = 0; k < nips; k++) dup |= !strcmp(ips[k], ip);
                    if (!dup) ips[nips++] = strdup(ip);
                    if (nips == 1 || ttl < min_ttl) min_ttl = ttl;
                }
                pos += rdlen;
            }
            if (bad) {
                out = response_refused("malformed answer");
            } else {
                pthread_mutex_lock(&c->mu);
                int64_t expires = now_ms() + (int64_t)min_ttl * 1000;
                for (size_t i = 0; i < nips; i++) {
                    size_t k = 0;
                    while (k < c->nleases && strcmp(c->leases[k].ip, ips[i])) k++;
                    if (k == c->nleases) {
                        c->leases = realloc(c->leases, (c->nleases + 1) * sizeof(Lease));
                        snprintf(c->leases[k].ip, sizeof c->leases[k].ip, "%s", ips[i]);
                        c->leases[k].expires_ms = expires;
                        c->nleases++;
                    } else if (c->leases[k].expires_ms < expires) {
                        c->leases[k].expires_ms = expires;
                    }
                }
                pthread_mutex_unlock(&c->mu);
                Wr w = {0};
                w_u8(&w, 1);
                w_str(&w, "");
                w_bytes(&w, m, n);
                lease_diff(&w, ips, nips, NULL, 0);
                w_u32(&w, min_ttl);
                w_u32(&w, (uint32_t)nips);
                out = w_done(&w);
            }
            for (size_t i = 0; i < nips; i++) free(ips[i]);
        }
    }
    free(qname);
    free(m);
    obj_release(handle);
    return out;
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_method_dnsclassifier_expire(uint64_t handle, RustCallStatus *st) {
    (void)st;
    Classifier *c = obj_of(handle);
    Wr w = {0};
    pthread_mutex_lock(&c->mu);
    int64_t now = now_ms();
    char **gone = malloc((c->nleases ? c->nleases : 1) * sizeof(char *));
    size_t ngone = 0;
    for (size_t i = 0; i < c->nleases;) {
        if (c->leases[i].expires_ms <= now) {
            gone[ngone++] = strdup(c->leases[i].ip);
            c->leases[i] = c->leases[--c->nleases];
        } else {
            i++;
        }
    }
    pthread_mutex_unlock(&c->mu);
    lease_diff(&w, NULL, 0, gone, ngone);
    for (size_t i = 0; i < ngone; i++) free(gone[i]);
    free(gone);
    obj_release(handle);
    return w_done(&w);
}

/* ---------- Cpe1Session ---------- */

typedef struct {
    Obj obj;
    char *kid;
} Session;

static void session_destroy(void *self) {
    Session *s = self;
    free(s->kid);
    free(s);
}

EXPORT uint64_t uniffi_chameleon_ffi_fn_constructor_cpe1session_new(RustBuffer kid, RustBuffer public_key_b64, RustCallStatus *st) {
    char *k = take_str(kid), *pub = take_str(public_key_b64);
    int ok = is_key32(pub);
    free(pub);
    if (!ok) {
        free(k);
        set_panic(st, "Cpe1Session: hpke public key must be base64 of 32 bytes");
        return 0;
    }
    Session *s = calloc(1, sizeof(Session));
    s->kid = k;
    return obj_handle(&s->obj, session_destroy);
}

EXPORT uint64_t uniffi_chameleon_ffi_fn_clone_cpe1session(uint64_t handle, RustCallStatus *st) {
    (void)st;
    return obj_clone(handle);
}

EXPORT void uniffi_chameleon_ffi_fn_free_cpe1session(uint64_t handle, RustCallStatus *st) {
    (void)st;
    obj_release(handle);
}

static RustBuffer bare_string(const char *s) {
    size_t n = strlen(s);
    RustBuffer b = rb_alloc(n);
    memcpy(b.data, s, n);
    return b;
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_method_cpe1session_seal(uint64_t handle, RustBuffer route_buf, RustBuffer json_buf, RustCallStatus *st) {
    (void)st;
    Session *s = obj_of(handle);
    char *route = take_str(route_buf), *json = take_str(json_buf);
    size_t rn = strlen(route), jn = strlen(json);
    uint8_t *plain = malloc(rn + 1 + jn + 1);
    memcpy(plain, route, rn);
    plain[rn] = '\n';
    memcpy(plain + rn + 1, json, jn);
    char *b64 = b64_encode(plain, rn + 1 + jn);
    char *sealed = malloc(strlen(s->kid) + strlen(b64) + 7);
    sprintf(sealed, "cpe1:%s:%s", s->kid, b64);
    RustBuffer out = bare_string(sealed);
    free(route);
    free(json);
    free(plain);
    free(b64);
    free(sealed);
    obj_release(handle);
    return out;
}

EXPORT RustBuffer uniffi_chameleon_ffi_fn_method_cpe1session_open_response(uint64_t handle, RustBuffer wire_buf, RustCallStatus *st) {
    Session *s = obj_of(handle);
    char *wire = take_str(wire_buf);
    RustBuffer out = {0, 0, NULL};
    size_t klen = strlen(s->kid);
    if (strncmp(wire, "cpe1r:", 6) != 0 || strncmp(wire + 6, s->kid, klen) != 0 || wire[6 + klen] != ':') {
        set_error(st, ERR_CONFIG, "response is not sealed for this session");
    } else {
        const char *b64 = wire + 7 + klen;
        uint8_t *plain = malloc(strlen(b64) + 1);
        long n = b64_decode(b64, plain);
        if (n < 0) {
            set_error(st, ERR_CONFIG, "sealed response is not base64");
        } else {
            out = rb_alloc((size_t)n);
            memcpy(out.data, plain, (size_t)n);
        }
        free(plain);
    }
    free(wire);
    obj_release(handle);
    return out;
}
