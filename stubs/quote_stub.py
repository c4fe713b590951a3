#!/usr/bin/env python3
"""Stand-in for the quote server, which can't be had here.

It speaks the framing of the app's session library (com.wellebex.message) on 127.0.0.1:18889
(the `quote_server` setting) and computes every answer from stubs/data/market.json: a few dozen
codes (Shanghai/Shenzhen stocks, indices, funds, HK stocks and indices, US stocks, NEEQ), each with
~60 daily bars, ex-rights items for two stocks, and sectors (blocks) with their members.

Framing: each message is a frame `int32 length` + header record + body record (big-endian).
A record is `int32 count` and per field `int32 id, int8 type, value`; the types are
1 int32, 2 int64, 3 uint32, 4 bytes (`int32 length` + bytes, text is UTF-8) and
5 sequence (`int32 count` + records). Header fields: 1 system no, 2 function id, 3 business no,
4 sequence (echoed in the reply; 0 marks a push), 5 user key (echoed), 6 error no, 7 error info.

Today is the last day of the data file. Prices go out as integers scaled by 1000. Every few
seconds a timer moves prices a little (within 0.5% of the file's close) and pushes the codes
each connection subscribed to (4001). Intraday prices are a seeded path through each day's bar
(open, high, low, close), with the day's volume and amount spread over the minutes.
"""
import hashlib
import hmac
import json
import math
import os
import random
import socketserver
import struct
import sys
import threading
import time
import zlib
from datetime import date as Date
from functools import lru_cache

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data', 'market.json'), encoding='utf-8') as f:
    DATA = json.load(f)

PORT = int(os.environ.get('STUB_QUOTE_PORT', '18889'))
TICK_SECONDS = float(os.environ.get('STUB_QUOTE_TICK', '2'))
UNIT = 1000
DATES = DATA['dates']
TODAY = DATES[-1]
LOCK = threading.RLock()

# ---------------------------------------------------------------- framing

INT, INT64, UINT32, BYTES, SEQUENCE = 1, 2, 3, 4, 5
H_SYSTEM, H_FUNCTION, H_BUSINESS, H_SEQUENCE, H_USER_KEY, H_ERROR_NO, H_ERROR_INFO = 1, 2, 3, 4, 5, 6, 7


def encode(rec):
    """rec: {field id: int | str | bytes | [records]}; ints go out as int32 when they fit."""
    out = [struct.pack('>i', len(rec))]
    for fid, v in rec.items():
        if isinstance(v, list):
            out.append(struct.pack('>ibi', fid, SEQUENCE, len(v)))
            out.extend(encode(r) for r in v)
        elif isinstance(v, (str, bytes)):
            b = v.encode('utf-8') if isinstance(v, str) else v
            out.append(struct.pack('>ibi', fid, BYTES, len(b)) + b)
        elif -2 ** 31 <= v < 2 ** 31:
            out.append(struct.pack('>ibi', fid, INT, v))
        else:
            out.append(struct.pack('>ibq', fid, INT64, v))
    return b''.join(out)


def decode(buf, pos=0):
    (n,) = struct.unpack_from('>i', buf, pos)
    pos += 4
    rec = {}
    for _ in range(n):
        fid, typ = struct.unpack_from('>ib', buf, pos)
        pos += 5
        if typ == INT:
            (v,) = struct.unpack_from('>i', buf, pos)
            pos += 4
        elif typ == UINT32:
            (v,) = struct.unpack_from('>I', buf, pos)
            pos += 4
        elif typ == INT64:
            (v,) = struct.unpack_from('>q', buf, pos)
            pos += 8
        elif typ == BYTES:
            (ln,) = struct.unpack_from('>i', buf, pos)
            v = bytes(buf[pos + 4:pos + 4 + ln])
            pos += 4 + ln
        elif typ == SEQUENCE:
            (cnt,) = struct.unpack_from('>i', buf, pos)
            pos += 4
            v = []
            for _ in range(cnt):
                r, pos = decode(buf, pos)
                v.append(r)
        else:
            raise ValueError('field %d has unknown type %d' % (fid, typ))
        rec[fid] = v
    return rec, pos


def text(rec, fid, default=''):
    v = rec.get(fid)
    return v.decode('utf-8') if isinstance(v, bytes) else default if v is None else str(v)


def num(rec, fid, default=0):
    v = rec.get(fid)
    return v if isinstance(v, int) else default


def u(x):
    return int(round(x * UNIT))


# ---------------------------------------------------------------- market

SESSIONS = {'cn': [(930, 1130), (1300, 1500)], 'hk': [(930, 1200), (1300, 1600)], 'us': [(930, 1600)]}


def session_times(kind):
    """Minute points as HHMM: the opening point, then every minute to the end of each segment."""
    times = []
    for start, end in SESSIONS[kind]:
        m0, m1 = start // 100 * 60 + start % 100, end // 100 * 60 + end % 100
        if not times:
            times.append(start)
        times.extend((m // 60) * 100 + m % 60 for m in range(m0 + 1, m1 + 1))
    return times


TIMES = {k: session_times(k) for k in SESSIONS}


def ex_price(p, item):
    """Price after the ex-rights item: (p - bonus + ration * ration_px) / (1 + allot + ration)."""
    return (p - item['bonus'] + item['ration'] * item['ration_px']) / (1 + item['allot'] + item['ration'])


class Security:
    def __init__(self, d, block=False):
        self.code, self.type, self.name, self.py = d['code'], d['type'], d['name'], d['py']
        t = self.type
        self.cat = ('block' if block else 'index' if t.endswith('.MRI')
                    else 'hk' if t.startswith('XHKG') else 'us' if t.startswith(('XNAS', 'XNYS', 'XASE'))
                    else 'fund' if ('.EM.' in t or t.endswith('.EU')) else 'stock')
        self.session = 'hk' if t.startswith(('XHKG', 'XBHK')) else 'us' if self.cat == 'us' else 'cn'
        self.lot = d.get('lot', 1 if self.cat == 'us' else 100)
        self.currency = d.get('currency', 'USD' if self.cat == 'us' else 'HKD' if self.session == 'hk' else 'CNY')
        self.shares = d.get('shares', 0)
        self.float = d.get('float', self.shares)
        self.eps, self.bps = d.get('eps'), d.get('bps')
        self.marker = d.get('marker', 0)
        self.member_codes = d.get('members', [])
        self.members = []
        self.xr = d.get('xr', [])
        self.bars = [tuple([DATES[i]] + b) for i, b in enumerate(d.get('bars', []))]
        self.live = None

    @property
    def key(self):
        return self.code, self.type

    def tick(self, p):
        if self.cat == 'fund':
            return 0.001
        if self.cat == 'hk':
            return 0.01 if p < 20 else 0.05 if p < 100 else 0.1 if p < 200 else 0.2
        return 0.01

    def digits(self):
        return 3 if self.cat in ('fund', 'hk') else 2

    def adjusted(self, d, p):
        """Forward-adjusted price: every ex-rights item after date d applied to p."""
        for item in self.xr:
            if d < item['date']:
                p = ex_price(p, item)
        return p

    def preclose(self):
        p = self.bars[-2][4]
        for item in self.xr:
            if item['date'] == TODAY:
                p = ex_price(p, item)
        return p

    def day(self, i):
        """Bar i as (date, open, high, low, close, volume, amount); today's carries the live values."""
        if i == len(self.bars) - 1 and self.live:
            lv = self.live
            return self.bars[i][0], self.bars[i][1], lv['high'], lv['low'], lv['price'], lv['volume'], lv['amount']
        return self.bars[i]


SECURITIES = [Security(d) for d in DATA['codes']]
BLOCKS = [Security(d, block=True) for d in DATA['blocks']]
BY_KEY = {s.key: s for s in SECURITIES + BLOCKS}
PLAIN = {s.code: s for s in SECURITIES if s.cat not in ('index', 'block')}
for s in SECURITIES + BLOCKS:
    s.members = [PLAIN[c] for c in s.member_codes]


def block_value(block, prices):
    """Equal-weight index (base 1000 on the first day) of the members' forward-adjusted prices,
    prices being one (date, price) per member."""
    total = 0.0
    for m, (d, p) in zip(block.members, prices):
        total += m.adjusted(d, p) / m.adjusted(DATES[0], m.bars[0][4])
    return 1000 * total / len(block.members)


for b in BLOCKS:
    for i, d in enumerate(DATES):
        o, h, l, c = [round(block_value(b, [(d, m.bars[i][k]) for m in b.members]), 2) for k in (1, 2, 3, 4)]
        b.bars.append((d, o, max(h, o, c), min(l, o, c), c,
                       sum(m.bars[i][5] for m in b.members), sum(m.bars[i][6] for m in b.members)))

for s in SECURITIES:
    d, o, h, l, c, v, a = s.bars[-1]
    s.live = dict(price=c, high=h, low=l, volume=v, amount=a, trades=max(1, v // (s.lot * 20)),
                  current=s.lot, inside=v * 48 // 100, outside=v - v * 48 // 100)


def refresh_block(b):
    price = round(block_value(b, [(TODAY, m.live['price']) for m in b.members]), 2)
    d, o, h, l, c, v, a = b.bars[-1]
    b.live = dict(price=price, high=max(h, price), low=min(l, price),
                  volume=sum(m.live['volume'] for m in b.members), amount=sum(m.live['amount'] for m in b.members),
                  trades=sum(m.live['trades'] for m in b.members), current=0, inside=0, outside=0)


for b in BLOCKS:
    refresh_block(b)


def move(rng):
    """One timer tick: about half the codes trade once at a price near the file's close.
    Returns the keys whose quotes changed (blocks change with their members)."""
    changed = set()
    for s in SECURITIES:
        if rng.random() < 0.5:
            continue
        lv, base = s.live, s.bars[-1][4]
        t = s.tick(lv['price'])
        step = max(t, round(lv['price'] * 0.0004 / t) * t) * rng.choice((-2, -1, 1, 2))
        lo, hi = math.ceil(base * 0.995 / t) * t, math.floor(base * 1.005 / t) * t
        price = round(min(hi, max(lo, lv['price'] + step)), s.digits())
        current = rng.randint(1000, 10000) * 100 if s.cat == 'index' else s.lot * rng.randint(1, 30)
        lv['volume'] += current
        lv['amount'] += int(current * (10 if s.cat == 'index' else price))
        lv['trades'] += 1
        lv['current'] = current
        lv['outside' if price >= lv['price'] else 'inside'] += current
        lv['price'], lv['high'], lv['low'] = price, max(lv['high'], price), min(lv['low'], price)
        changed.add(s.key)
    for b in BLOCKS:
        if any(m.key in changed for m in b.members):
            refresh_block(b)
            changed.add(b.key)
    return changed


# ---------------------------------------------------------------- answers

def rate(s):
    pre = s.preclose()
    return (s.live['price'] - pre) / pre


def leader(s):
    return {48: s.code, 55: s.name, 167: s.type, 31: u(s.live['price']), 20038: int(round(rate(s) * 10000))}


def realtime(s, fields=None):
    """The quote record of s with the fields the packets read; only the asked fields (and the
    code, name and type) when fields is given."""
    lv, pre, p = s.live, s.preclose(), s.live['price']
    vols = [b[5] for b in s.bars[-6:-1]]
    r = {48: s.code, 55: s.name, 167: s.type, 20032: s.currency,
         10178: int(time.strftime('%H%M%S')) * 1000, 20059: len(TIMES[s.session]) - 1, 10135: 'TRADE',
         140: u(pre), 10018: u(s.bars[-1][1]), 31: u(p), 332: u(lv['high']), 333: u(lv['low']), 10204: u(p),
         387: lv['volume'], 8504: lv['amount'], 8503: lv['trades'], 30: lv['current'],
         20033: lv['inside'], 20034: lv['outside'],
         20037: u(p - pre), 20038: int(round((p - pre) / pre * 10000)),
         46: int(round((lv['high'] - lv['low']) / pre * 10000)),
         20035: u(min([b[3] for b in s.bars[:-1]] + [lv['low']])),
         20036: u(max([b[2] for b in s.bars[:-1]] + [lv['high']])),
         34: u(lv['volume'] / (sum(vols) / len(vols))), 72: s.lot, 20100: s.marker}
    if s.cat not in ('index', 'block'):
        r[49] = r[50] = u(lv['amount'] / lv['volume'])
    if s.shares:
        r.update({20063: s.shares, 110: s.float, 91: int(p * s.shares), 111: int(p * s.float),
                  97: int(round(lv['volume'] / s.float * 10000))})
    if s.eps:
        r.update({112: u(s.eps), 20064: u(p / s.eps) if s.eps > 0 else 0})
    if s.bps:
        r.update({94: u(s.bps), 45: u(p / s.bps)})
    if s.cat in ('stock', 'fund') and not s.type.startswith('NEEQ'):
        limit = 0.2 if s.type.endswith('.GEM') else 0.1
        r[20028], r[20029] = u(round(pre * (1 + limit), 2)), u(round(pre * (1 - limit), 2))
    if s.cat in ('index', 'block'):
        ranked = sorted(s.members, key=rate, reverse=True)
        r.update({124: sum(1 for m in s.members if rate(m) > 0), 125: sum(1 for m in s.members if rate(m) < 0),
                  126: len(s.members), 1009: [leader(m) for m in ranked[:3]],
                  1010: [leader(m) for m in reversed(ranked[-3:])]})
    else:
        t = s.tick(p)
        rng = random.Random(zlib.crc32(('%s%s%d' % (s.code, s.type, lv['trades'])).encode()))
        bids = [{20067: u(p - i * t), 39: s.lot * rng.randint(1, 200)} for i in range(5)]
        asks = [{20067: u(p + (i + 1) * t), 39: s.lot * rng.randint(1, 200)} for i in range(5)]
        bid, ask = sum(x[39] for x in bids), sum(x[39] for x in asks)
        r.update({10068: bids, 10069: asks, 99: int(round((bid - ask) / (bid + ask) * 10000))})
    if fields:
        keep = set(fields) | {48, 55, 167}
        r = {k: v for k, v in r.items() if k in keep}
    return r


def field_list(body):
    return [num(x, 20069) for x in body.get(20057, [])] or None


def find(code, ctype):
    """The security with this code and type; a type that is only a prefix picks the first match."""
    if (code, ctype) in BY_KEY:
        return BY_KEY[(code, ctype)]
    return next((s for s in SECURITIES + BLOCKS if s.code == code and s.type.startswith(ctype)), None)


def listed(body, fid):
    return [s for s in (find(text(x, 48), text(x, 167)) for x in body.get(fid, [])) if s]


def of_type(s, types):
    return any(s.type.startswith(t) or (t == 'XHKG-SS' and s.marker & 32) or (t == 'XHKG-SZ' and s.marker & 1048576)
               for t in types)


def ranked(pool, body):
    """Sorts pool by the field asked (20068) in the order asked (102: 0 ascending, else descending),
    keeps the codes carrying the special marker asked (20100), then cuts start (50002) and count (20047)."""
    marker = num(body, 20100)
    if marker not in (0, -1):
        pool = [s for s in pool if s.marker & marker]
    field = num(body, 20068, 20038)
    def value(s):
        v = realtime(s).get(field, 0)
        return (1, v) if isinstance(v, str) else (0, v if isinstance(v, int) else 0)
    full = sorted(pool, key=value, reverse=num(body, 102, 1) != 0)
    start, count = num(body, 50002), num(body, 20047)
    chosen = full[start:start + count] if count > 0 else full[start:]
    fields = field_list(body)
    return [realtime(s, fields) for s in chosen]


def day_path(s, i):
    """Minute points (HHMM, price, volume, amount) of day i: a seeded path from open to close that
    touches high and low, with the day's volume and amount spread over the minutes."""
    return _path(s.key, i, s.day(i))


@lru_cache(maxsize=1024)
def _path(key, i, bar):
    s = BY_KEY[key]
    d, o, h, l, c, v, a = bar
    times = TIMES[s.session]
    n = len(times)
    rng = random.Random(zlib.crc32(('%s%s%d' % (key[0], key[1], d)).encode()))
    ih, il = rng.sample(range(1, n - 1), 2)
    way = sorted([(0, o), (ih, h), (il, l), (n - 1, c)])
    prices = [0.0] * n
    for (i0, p0), (i1, p1) in zip(way, way[1:]):
        walk = [0.0]
        for _ in range(i0, i1):
            walk.append(walk[-1] + rng.gauss(0, (h - l) * 0.04))
        for k in range(i0, i1 + 1):
            f = (k - i0) / (i1 - i0) if i1 > i0 else 1
            prices[k] = p0 + (p1 - p0) * f + walk[k - i0] - f * walk[-1]
    t = s.tick(c)
    prices = [round(min(h, max(l, round(p / t) * t)), s.digits()) for p in prices]
    for k, p in way:
        prices[k] = p
    weights = [(1 + 2 * ((k - n / 2) / (n / 2)) ** 2) * rng.uniform(0.6, 1.4) for k in range(n)]
    lot = s.lot if s.cat != 'index' else 100
    vols = [int(v * w / sum(weights)) // lot * lot for w in weights]
    vols[-1] += v - sum(vols)
    raw = [x * p for x, p in zip(vols, prices)]
    amounts = [int(r * a / sum(raw)) if sum(raw) else 0 for r in raw]
    amounts[-1] += a - sum(amounts)
    return list(zip(times, prices, vols, amounts))


def trend_records(s, days):
    recs, total_v, total_a = [], 0, 0
    for i in days:
        day_v = day_a = 0
        summed = 0.0
        for k, (t, p, v, a) in enumerate(day_path(s, i)):
            total_v, total_a, day_v, day_a, summed = total_v + v, total_a + a, day_v + v, day_a + a, summed + p
            recs.append({20041: DATES[i], 10014: t, 44: u(p), 49: u(summed / (k + 1)),
                         50: u(day_a / day_v) if day_v and s.cat not in ('index', 'block') else u(summed / (k + 1)),
                         387: total_v, 8504: total_a})
    return recs


PERIOD_MINUTES = {1: 1, 2: 5, 3: 15, 4: 30, 5: 60}


def kline_bars(s, period):
    """Bars (date, time, open, high, low, close, volume, amount), oldest first. Period 6 day, 7 week,
    8 month; 1..5 are 1, 5, 15, 30 and 60 minutes (time is the bar's closing HHMM)."""
    bars = []
    if period in PERIOD_MINUTES:
        m = PERIOD_MINUTES[period]
        for i in range(len(DATES)):
            pts = day_path(s, i)
            for j in range(1, len(pts), m):
                chunk = pts[j:j + m] if j > 1 else pts[:j + m]
                ps = [x[1] for x in chunk]
                bars.append((DATES[i], chunk[-1][0], ps[0], max(ps), min(ps), ps[-1],
                             sum(x[2] for x in chunk), sum(x[3] for x in chunk)))
        return bars
    for i in range(len(DATES)):
        d, o, h, l, c, v, a = s.day(i)
        dt = Date(d // 10000, d // 100 % 100, d % 100)
        group = dt.isocalendar()[:2] if period == 7 else d // 100 if period == 8 else d
        if bars and bars[-1][0] == group:
            g, _, bo, bh, bl, _, bv, ba = bars[-1]
            bars[-1] = (g, d, bo, max(bh, h), min(bl, l), c, bv + v, ba + a)
        else:
            bars.append((group, d, o, h, l, c, v, a))
    return [(d, 0, o, h, l, c, v, a) for _, d, o, h, l, c, v, a in bars]


def xr_record(item):
    s, r, px, bonus = item['allot'], item['ration'], item['ration_px'], item['bonus']
    return {20041: item['date'], 54: int(round(bonus * 10000)), 51: int(round(s * 10000)),
            52: int(round(r * 10000)), 53: u(px),
            20294: '%.6f' % (1 / (1 + s + r)), 20295: '%.6f' % ((r * px - bonus) / (1 + s + r)),
            20296: '%.6f' % (1 + s + r), 20297: '%.6f' % (bonus - r * px)}


# ---------------------------------------------------------------- functions

FUNCTIONS = {}


class Refused(Exception):
    def __init__(self, no, info):
        Exception.__init__(self, info)
        self.no, self.info = no, info


def function(func_id):
    def register(handler):
        FUNCTIONS[func_id] = handler
        return handler
    return register


@function(1001)
def template_sync(client, body):
    """Template sync: checks the app key, answers the functions served and the login nonce."""
    if text(body, 2) != DATA['app_key']:
        raise Refused(1, '应用标识无效')
    template = json.dumps({'version': 1, 'functions': sorted(FUNCTIONS)})
    return {3: template, 4: client.nonce}


@function(1002)
def login(client, body):
    """Login: the sign must be HMAC-SHA256(app secret, nonce) in lower-case hex."""
    expected = hmac.new(DATA['app_secret'].encode(), client.nonce.encode(), hashlib.sha256).hexdigest()
    if text(body, 2) != DATA['app_key'] or not hmac.compare_digest(text(body, 5), expected):
        raise Refused(1, '应用标识或签名错误')
    client.logged_in = True
    return {}


@function(2002)
def market_types(client, body):
    """Market types: for each market asked (167 in sequence 20071 or 20022; all when none), its
    name and its code types (suffix after the market, name, number of codes)."""
    asked = [text(x, 167) for x in body.get(20071, body.get(20022, []))] or list(DATA['markets'])
    markets = []
    for market in asked:
        types = [t for t in DATA['types'] if t.startswith(market + '.')]
        markets.append({167: market, 55: DATA['markets'].get(market, market), 20018: market,
                        20022: [{167: t[len(market) + 1:], 55: DATA['types'][t],
                                 126: sum(1 for s in SECURITIES + BLOCKS if s.type == t)} for t in types]})
    return {20071: markets}


@function(2003)
def market_codes(client, body):
    """Codes of one market (167, e.g. XSHG): type class 20018 and records of code and type suffix."""
    market = text(body, 167)
    codes = [{167: s.type[len(market) + 1:], 48: s.code, 55: s.name}
             for s in SECURITIES + BLOCKS if s.type.startswith(market + '.')]
    return {20018: market, 20030: codes}


@function(2005)
def ex_rights(client, body):
    stocks = listed(body, 20030)
    if not stocks:
        return {}
    return {167: stocks[0].type, 20030: [{48: s.code, 167: s.type, 20118: [xr_record(x) for x in s.xr]} for s in stocks]}


@function(3001)
def quotes(client, body):
    fields = field_list(body)
    return {20030: [realtime(s, fields) for s in listed(body, 20030)]}


@function(3002)
def keyboard(client, body):
    """Code search: code prefix, pinyin prefix or part of the name, within the type groups asked."""
    key = text(body, 48).upper()
    types = [text(x, 167) for x in body.get(20022, [])]
    found = []
    for s in SECURITIES + BLOCKS:
        if types and not of_type(s, types):
            continue
        rank = (0 if s.code.upper() == key else 1 if s.code.upper().startswith(key)
                else 2 if s.py.startswith(key) else 3 if key and key in s.name else None)
        if rank is not None:
            found.append((rank, s.code, s))
    found.sort(key=lambda x: x[:2])
    limit = num(body, 20062) or 20
    return {20030: [{55: s.name, 48: s.code, 167: s.type, 20100: s.marker} for _, _, s in found[:limit]]}


@function(4001)
def subscribe(client, body):
    """13 = 1 subscribes the codes of 20030 (pushes carry the fields of 20057), 2 unsubscribes."""
    stocks, fields = listed(body, 20030), field_list(body)
    if num(body, 13, 1) == 2:
        for s in stocks:
            client.subs.pop(s.key, None)
        return {}
    for s in stocks:
        client.subs[s.key] = fields
    return {20030: [realtime(s, fields) for s in stocks]}


@function(5001)
def rank(client, body):
    if 20070 in body:
        pool = listed(body, 20070)
    else:
        types = [text(x, 167) for x in body.get(20071, [])]
        pool = [s for s in SECURITIES + BLOCKS if not types or of_type(s, types)]
    return {20070: ranked(pool, body)}


@function(6001)
def trend(client, body):
    s = find(text(body, 48), text(body, 167))
    if not s:
        raise Refused(3, '代码不存在')
    return {48: s.code, 167: s.type, 20041: TODAY, 20043: trend_records(s, [len(DATES) - 1])}


@function(6002)
def kline(client, body):
    """K-line: period 20044, count 20047; without a date (20041) the latest bars, else the bars
    before (20061 = 0) or after (20061 = 1) that date and time (10014)."""
    s = find(text(body, 48), text(body, 167))
    if not s:
        raise Refused(3, '代码不存在')
    bars = kline_bars(s, num(body, 20044, 6))
    count, d, t = num(body, 20047) or 200, num(body, 20041), num(body, 10014)
    if d == 0:
        bars = bars[-count:]
    elif num(body, 20061) == 0:
        bars = [b for b in bars if (b[0], b[1]) < (d, t)][-count:]
    else:
        bars = [b for b in bars if (b[0], b[1]) > (d, t)][:count]
    return {48: s.code, 167: s.type, 20050: [
        {20041: b[0], 10014: b[1], 10018: u(b[2]), 332: u(b[3]), 333: u(b[4]), 10204: u(b[5]),
         387: b[6], 8504: b[7], 97: int(round(b[6] / s.float * 10000)) if s.float else 0} for b in bars]}


@function(6005)
def ticks(client, body):
    """Today's trades, one per minute, oldest first: count 20047 from position 50002, counted from
    the newest when 20061 = 1."""
    s = find(text(body, 48), text(body, 167))
    if not s:
        raise Refused(3, '代码不存在')
    pts = day_path(s, len(DATES) - 1)
    all_ticks = [{44: u(p), 387: v, 20014: t * 100000, 109: 1 if k == 0 or p >= pts[k - 1][1] else 0}
                 for k, (t, p, v, a) in enumerate(pts)]
    begin, count = num(body, 50002), num(body, 20047) or len(all_ticks)
    if num(body, 20061) == 1:
        end = len(all_ticks) - begin
        chosen = all_ticks[max(0, end - count):max(0, end)]
    else:
        chosen = all_ticks[begin:begin + count]
    return {48: s.code, 167: s.type, 20041: TODAY, 106: chosen}


@function(6007)
def five_day_trend(client, body):
    s = find(text(body, 48), text(body, 167))
    if not s:
        raise Refused(3, '代码不存在')
    n = len(DATES)
    return {48: s.code, 167: s.type, 20041: TODAY, 20043: trend_records(s, range(n - 5, n))}


@function(8001)
def block_rank(client, body):
    """Members of the block (or index) 48/167, ranked as in 5001."""
    block = find(text(body, 48), text(body, 167))
    return {20070: ranked(block.members if block else [], body)}


@function(8002)
def blocks_of(client, body):
    s = find(text(body, 48), text(body, 167))
    return {20030: [{48: b.code, 55: b.name, 167: b.type} for b in BLOCKS if s in b.members]}


# ---------------------------------------------------------------- server

CLIENTS = set()


class Client(socketserver.BaseRequestHandler):

    def setup(self):
        self.send_lock = threading.Lock()
        self.nonce = os.urandom(16).hex()
        self.logged_in = False
        self.subs = {}

    def handle(self):
        stream = self.request.makefile('rb')
        with LOCK:
            CLIENTS.add(self)
        try:
            while True:
                head = stream.read(4)
                if len(head) < 4:
                    break
                payload = stream.read(struct.unpack('>i', head)[0])
                header, pos = decode(payload)
                body, _ = decode(payload, pos)
                self.answer(header, body)
        finally:
            with LOCK:
                CLIENTS.discard(self)

    def send(self, header, body):
        payload = encode(header) + encode(body)
        with self.send_lock:
            self.request.sendall(struct.pack('>i', len(payload)) + payload)

    def answer(self, header, body):
        func = num(header, H_FUNCTION)
        reply = {k: header[k] for k in (H_SYSTEM, H_FUNCTION, H_BUSINESS, H_SEQUENCE, H_USER_KEY) if k in header}
        try:
            if func not in (1001, 1002) and not self.logged_in:
                raise Refused(2, '未登录')
            if func not in FUNCTIONS:
                raise Refused(404, '不支持的功能号 %d' % func)
            with LOCK:
                result = FUNCTIONS[func](self, body)
        except Refused as e:
            reply[H_ERROR_NO], reply[H_ERROR_INFO] = e.no, e.info
            result = {}
        sys.stderr.write('%s %d %s %s\n' % (self.client_address[1], func, text(header, H_USER_KEY),
                                            reply.get(H_ERROR_INFO, 'ok')))
        self.send(reply, result)


def ticker():
    rng = random.Random()
    while True:
        time.sleep(TICK_SECONDS)
        with LOCK:
            changed = move(rng)
            pushes = [(c, [realtime(BY_KEY[k], f) for k, f in c.subs.items() if k in changed]) for c in CLIENTS]
        for c, records in pushes:
            if records:
                try:
                    c.send({H_SYSTEM: 3, H_FUNCTION: 4001, H_SEQUENCE: 0}, {20030: records})
                except OSError:
                    pass


class Server(socketserver.ThreadingTCPServer):
    allow_reuse_address = True
    daemon_threads = True


def main():
    server = Server(('127.0.0.1', PORT), Client)
    threading.Thread(target=ticker, daemon=True).start()
    print('quote stub on %d' % PORT, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
