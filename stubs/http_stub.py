#!/usr/bin/env python3
"""Stand-in for the app's HTTP servers, which can't be had here.

Every server name the app's code uses points at this machine (stubs/hosts, given to the JVM as
-Djdk.net.hosts.file), so this one program answers for all of them: http on port 80, https on
port 443 with the certificate that stubs/start.sh makes. It answers from its data files
(stubs/data) by the parameters sent, and keeps what the app stores in memory while it runs.
This file holds the server and the token service; stubs/http/*.py hold the other endpoints.
"""
import glob
import hashlib
import json
import os
import ssl
import sys
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


def load(name):
    """A data file of stubs/data."""
    with open(os.path.join(HERE, 'data', name), encoding='utf-8') as f:
        return json.load(f)


DATA = load('http.json')

ROUTES = {}
LOCK = threading.Lock()
TIMESTAMPS = {}   # timestamps handed out by the token service, and when
TOKENS = {}       # access token -> time it ends
TOKEN_SECONDS = 7200
TIMESTAMP_SECONDS = 300


def route(*paths):
    def register(handler):
        for path in paths:
            ROUTES[path] = handler
        return handler
    return register


class Request:
    def __init__(self, handler, method):
        url = urlparse(handler.path)
        self.method = method
        self.host = (handler.headers.get('Host') or '').split(':')[0]
        self.path = url.path
        self.headers = handler.headers
        length = int(handler.headers.get('Content-Length') or 0)
        self.body = handler.rfile.read(length) if length else b''
        params = parse_qs(url.query, keep_blank_values=True)
        if 'application/x-www-form-urlencoded' in (handler.headers.get('Content-Type') or ''):
            params.update(parse_qs(self.body.decode('utf-8'), keep_blank_values=True))
        self.params = {k: v[-1] for k, v in params.items()}

    def param(self, name, default=''):
        return self.params.get(name, default)


def reply(obj, status=200):
    return status, 'application/json; charset=utf-8', json.dumps(obj, ensure_ascii=False).encode('utf-8')


def text(s, status=200):
    return status, 'text/plain; charset=utf-8', s.encode('utf-8')


def error(no, info):
    return reply({'error_no': str(no), 'error_info': info})


def token_error(req):
    """The reply for a request whose Authorization header holds no live token, else None."""
    auth = req.headers.get('Authorization') or ''
    token = auth.split('=', 1)[1] if '=' in auth else ''
    with LOCK:
        ends = TOKENS.get(token)
    if ends is None or ends < time.time():
        return error(999, 'token已失效')
    return None


@route('/api-token/ts/get')
def timestamp(req):
    ts = str(int(time.time() * 1000))
    with LOCK:
        TIMESTAMPS[ts] = time.time()
    return text(ts)


@route('/api-token/token/get')
def token(req):
    random, ts, sign = req.param('random'), req.param('timestamp'), req.param('sign')
    expected = hashlib.md5((random + ts + DATA['app_secret']).encode('utf-8')).hexdigest()
    with LOCK:
        given = TIMESTAMPS.get(ts)
        if given is None or time.time() - given > TIMESTAMP_SECONDS:
            return error(500, '时间戳无效')
        if sign != expected:
            return error(500, '签名错误')
        del TIMESTAMPS[ts]
        access = uuid.uuid4().hex
        TOKENS[access] = time.time() + TOKEN_SECONDS
    return reply({'accessToken': access, 'tokenType': 'Bearer', 'expiresIn': str(TOKEN_SECONDS)})


# The endpoints of each part of the app stand in stubs/http/*.py; they run in this module's
# namespace, so they use route, reply, error, token_error and load as they are.
for part in sorted(glob.glob(os.path.join(HERE, 'http', '*.py'))):
    with open(part, encoding='utf-8') as f:
        exec(compile(f.read(), part, 'exec'))


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def answer(self, method):
        req = Request(self, method)
        # the club server answers every call at one path; its 'mod' and 'act' parameters pick it
        mod, act = req.param('mod'), req.param('act')
        handler = (ROUTES.get('%s?mod=%s&act=%s' % (req.path, mod, act))
                   or ROUTES.get('%s?mod=%s' % (req.path, mod)) or ROUTES.get(req.path))
        if handler is None:
            status, ctype, body = error(404, '没有这个地址: ' + req.path)
            status = 404
        else:
            status, ctype, body = handler(req)
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.answer('GET')

    def do_POST(self):
        self.answer('POST')

    def log_message(self, fmt, *args):
        sys.stderr.write('%s %s\n' % (self.headers.get('Host'), fmt % args))


def serve(server):
    threading.Thread(target=server.serve_forever, daemon=True).start()


def main():
    host = os.environ.get('STUB_HOST', '127.0.0.1')
    http_port = int(os.environ.get('STUB_HTTP_PORT', '80'))
    https_port = int(os.environ.get('STUB_HTTPS_PORT', '443'))
    serve(ThreadingHTTPServer((host, http_port), Handler))
    secure = ThreadingHTTPServer((host, https_port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    run = os.path.join(HERE, 'run')
    context.load_cert_chain(os.path.join(run, 'stub-cert.pem'), os.path.join(run, 'stub-key.pem'))
    secure.socket = context.wrap_socket(secure.socket, server_side=True)
    serve(secure)
    print('http stub on %d and %d' % (http_port, https_port), flush=True)
    threading.Event().wait()


if __name__ == '__main__':
    main()
