#!/usr/bin/env bash
# Starts the stand-in servers of stubs/ in the background, unless they already run, and waits
# until they answer. It makes, once, the certificate of the https names (stubs/run/stub-*.pem)
# and the trust store that the test and start runs trust (stubs/run/truststore.p12).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p run
if [ ! -f run/truststore.p12 ]; then
    names=$(grep -v '^#' hosts | cut -d' ' -f2- | tr ' ' '\n' | grep -v '^$' | sort -u | sed 's/^/DNS:/' | paste -sd,)
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=stubs" \
        -addext "subjectAltName=$names" -keyout run/stub-key.pem -out run/stub-cert.pem 2>/dev/null
    keytool -importcert -noprompt -alias stubs -file run/stub-cert.pem \
        -keystore run/truststore.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
# STUB_HOST (default 127.0.0.1) is the address the HTTP stub listens on; a run that points the
# names elsewhere gives its own hosts file to Maven as -Dstub.hosts.file.
host=${STUB_HOST:-127.0.0.1}
up() { (exec 3<>"/dev/tcp/$host/$1") 2>/dev/null; }
start() {  # program, port
    if ! up "$2"; then
        nohup python3 "$1" > "run/${1%.py}.log" 2>&1 &
        for _ in $(seq 100); do up "$2" && return 0; sleep 0.1; done
        echo "$1 did not start: see stubs/run/${1%.py}.log" >&2; return 1
    fi
}
start http_stub.py 80
host=127.0.0.1 start quote_stub.py 18889
